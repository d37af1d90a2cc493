/*
 * Builds the dialog's view entirely in code. onCreateView reads the stored fields and stacks the
 * title, message, custom view, a fragment container and the option rows in a vertical
 * LinearLayout. onViewCreated then puts the content fragment into that container, and onStart
 * resizes the window. Only setCanceledOnTouchOutside also reaches a dialog that already exists.
 */
package app.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.ui.dpToPx
import com.zenrevo.ability.charge.R

/**
 * Dialog of a title, a message, an optional custom view or content fragment, and options: a
 * negative and a positive one side by side, and any further ones stacked below. Everything is set
 * before show(); the view is built from it when the dialog is created.
 */
open class OptionsDialogBuilder : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    private var customView: View? = null
    private var contentFragment: Fragment? = null
    private var positiveOption: DialogOption? = null
    private var negativeOption: DialogOption? = null
    /**
     * Each pair holds an option and whether its colour is applied; options are stacked in the
     * order they were added.
     */
    private val options = mutableListOf<Pair<DialogOption, Boolean>>()
    private var canceledOnTouchOutside = true
    private var dialogWidth: Int? = null
    private var dialogHeight: Int? = null
    private var maxHeight: Int? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setCustomView(view: View) {
        customView = view
    }

    fun setContentFragment(fragment: Fragment) {
        contentFragment = fragment
    }

    fun setPositiveOption(option: DialogOption) {
        positiveOption = option
    }

    fun setNegativeOption(option: DialogOption) {
        negativeOption = option
    }

    fun addOption(option: DialogOption) {
        options.add(option to false)
    }

    /** Adds an option whose text is drawn in the option's own colour; addOption leaves it out. */
    fun addOptionWithColor(option: DialogOption) {
        options.add(option to true)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
        // Applies at once if the dialog exists already; otherwise onCreateView applies the stored
        // value.
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /** Width of the dialog window in pixels. */
    fun setDialogWidth(width: Int) {
        dialogWidth = width
    }

    /** Height of the dialog window in pixels. */
    fun setHeight(height: Int) {
        dialogHeight = height
    }

    /** The dialog's content is never taller than this many pixels. */
    fun setMaxHeight(height: Int) {
        maxHeight = height
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature must run before the window gets its content, which DialogFragment sets
        // from the view returned here, so it comes first; the title is drawn as a TextView
        // instead.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        val context = requireContext()
        // The onMeasure override caps the height. With maxHeight 400, the height spec becomes
        // AT_MOST 400 px whatever the parent offered. With no max, the parent's spec is kept.
        val root = object : LinearLayout(context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val max = maxHeight
                super.onMeasure(
                    widthMeasureSpec,
                    if (max == null) heightMeasureSpec else MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST),
                )
            }
        }
        root.orientation = LinearLayout.VERTICAL
        val padding = 20.dpToPx()
        root.setPadding(padding, padding, padding, padding / 2)
        title?.let {
            root.addView(TextView(context).apply {
                text = it
                textSize = 18f
                setTypeface(typeface, Typeface.BOLD)
                gravity = Gravity.CENTER
            })
        }
        message?.let {
            root.addView(TextView(context).apply {
                text = it
                textSize = 15f
                setPadding(0, padding / 2, 0, padding / 2)
            })
        }
        // A view can have only one parent, and addView throws if it already has one. Detaching it
        // first lets the same custom view be added again when the view is rebuilt.
        customView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it)
        }
        if (contentFragment != null) {
            // Height 0 with weight 1 makes the container take the space the other children leave;
            // its fixed id is what onViewCreated's replace targets.
            root.addView(
                FragmentContainerView(context).apply { id = R.id.fragment_container },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f),
            )
        }
        // Negative then positive share one horizontal row in equal halves, each drawn in its
        // colour; if only one is set, it fills the row.
        if (negativeOption != null || positiveOption != null) {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            listOfNotNull(negativeOption, positiveOption).forEach {
                row.addView(optionView(it, true), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            root.addView(row)
        }
        options.forEach { (option, withColor) -> root.addView(optionView(option, withColor)) }
        return root
    }

    private fun optionView(option: DialogOption, withColor: Boolean): TextView =
        TextView(requireContext()).apply {
            text = option.text
            textSize = 16f
            gravity = Gravity.CENTER
            val padding = 12.dpToPx()
            setPadding(padding, padding, padding, padding)
            // A colour shows only when withColor is true and the option has a colour; otherwise
            // the TextView keeps its default text colour.
            if (withColor) option.color?.let { setTextColor(it) }
            setOnClickListener { option.onClick(this@OptionsDialogBuilder) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentFragment?.let {
            // Runs after onCreateView, so R.id.fragment_container exists; the child fragment
            // manager ties the content fragment to this dialog's lifecycle.
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // Only a dimension that was set changes; the other keeps the window's current value, so a
        // width of 600 alone gives setLayout(600, current height).
        if (dialogWidth != null || dialogHeight != null) {
            window.setLayout(
                dialogWidth ?: window.attributes.width,
                dialogHeight ?: window.attributes.height,
            )
        }
    }
}
