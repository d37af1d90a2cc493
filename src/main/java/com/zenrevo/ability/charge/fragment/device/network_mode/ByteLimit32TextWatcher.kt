/*
 * Enforces a 32-byte UTF-8 limit on the network-name field. beforeTextChanged saves the text and
 * caret into the Ref holders passed to the constructor. afterTextChanged then either sends the new
 * text to the view model through setSsid or, when the limit is exceeded, hands that snapshot back
 * to the fragment's applySsidField.
 */
package com.zenrevo.ability.charge.fragment.device.network_mode

import com.zenrevo.ability.charge.databinding.FragmentNetworkModeBinding
import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

/**
 * 配网名输入框监听
 */
class ByteLimit32TextWatcher(
    private val previousContent: Ref.ObjectRef<String>,
    private val cursor: Ref.IntRef,
    private val fragment: NetworkModeFragment,
) : TextWatcher {
    /**
     * 输入后再次触发的操作
     */
    override fun afterTextChanged(editable: Editable?): Unit {
        // A null Editable ends the callback without touching the view model or the saved snapshot.
        val content = editable?.toString() ?: return
        // 32 是配网名的字节长度上限
        val nameByte = 32
        // Counts UTF-8 bytes, not characters: 32 ASCII letters pass, while 11 Chinese characters
        // take 33 bytes and are rejected.
        if (content.toByteArray(Charsets.UTF_8).size > nameByte) { // 字节数大于32
            // Text over the limit never reaches setSsid; the fragment gets the pre-edit text and
            // caret instead.
            fragment.applySsidField(previousContent, cursor)
        } else {
            this.fragment.provideViewModel().setSsid(content)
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
        // Runs before every edit, so previousContent and cursor hold the text and caret that
        // applySsidField restores when the limit is exceeded.
        previousContent.element = s?.toString() ?: return
        // 保存当前的光标的位置
        cursor.element = (this.fragment.requireBinding() as FragmentNetworkModeBinding).amountInput.getSelectionStart()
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
