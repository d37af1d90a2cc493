package com.zenrevo.ability.charge.fragment.device.network_mode

import com.zenrevo.ability.charge.databinding.FragmentNetworkModeBinding
import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

/**
 * 配网密码输入框监听
 */
class ByteLimit63TextWatcher(
    private val previousContent: Ref.ObjectRef<String>,
    private val cursor: Ref.IntRef,
    private val fragment: NetworkModeFragment,
) : TextWatcher {
    /**
     * 输入后再次触发的操作
     */
    override fun afterTextChanged(editable: Editable?): Unit {
        val content = editable?.toString() ?: return
        // 63 是配网密码的字节长度上限
        val passwordByte = 63
        // Counted in UTF-8 bytes: 21 Chinese characters make 63 bytes and pass, while 22 make 66
        // and are rejected.
        if (content.toByteArray(Charsets.UTF_8).size > passwordByte) { // 字节数大于63
            fragment.applyPasswordField(previousContent, cursor)
        } else {
            this.fragment.provideViewModel().setPassword(content)
        }
    }

    /**
     * 更新输入框前的字符
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ): Unit {
        // Captured before each edit so applyPasswordField can roll back to this text and caret; a
        // null sequence keeps the values from the previous edit.
        previousContent.element = s?.toString() ?: return
        // 保存当前的光标的位置
        cursor.element = (this.fragment.requireBinding() as FragmentNetworkModeBinding).nameInput.getSelectionStart()
    }

    /**
     * 输入中
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ): Unit {
    }
}
