/*
 * Shows a list of id/name pairs for one area level, showing each name and highlighting the row at
 * the selected index. The owner fills it through submitItems, which replaces both list and
 * selection and redraws every row. Tapping a row calls selectItem to redraw the old and new rows,
 * then passes the tapped pair to the callback given at construction. Every bind reads the shared
 * selected index.
 */
package com.zenrevo.ability.charge.widget.dialog.element

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import binding.ItemBinding
import com.zenrevo.ability.charge.R

/**
 * <p>
 * 省/市/区列表适配器
 *
 */

internal class ItemListAdapter(
    private val areaLevel: AreaLevel,  //是哪一级的省市区列表
    private val onItemClicked: (index: Pair<Int, String>) -> Unit,
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(index: Int, type: AreaLevel) {
            // An index outside the list returns early and leaves the row's views as they were.
            val item = getItem(index) ?: return
            val binding = ItemBinding.bind(itemView)

            // The listener keeps the index from bind time; submitItems redraws every row, so new
            // lists rebind it.
            binding.text.setOnClickListener {
                // Selection changes before the callback runs, so a callback that calls submitItems
                // decides the final selection.
                selectItem(index)  //可通过点击某项,改变选中的item
                getOnItemClicked().invoke(item)
            }

            //对item,UI的控制
            binding.text.setText(item.second)
            binding.text.setTextColor(
                itemView.context.getColor(
                    if (selected == index) R.color.selected_text_area else R.color.normal_text_area
                )
            )
            binding.text.setTypeface(
                ResourcesCompat.getFont(
                    itemView.context,
                    if (selected == index) R.font.noto_sans_bold else R.font.noto_sans_regular
                )
            )
            // The level chosen at construction picks the colour pair; for example, a selected CITY
            // row uses selected_item.
            binding.text.setBackgroundColor(
                when (type) {
                    AreaLevel.PROVINCE -> {
                        itemView.context.getColor(
                            if (selected == index) R.color.selected_area else R.color.normal_area
                        )
                    }

                    AreaLevel.CITY -> {
                        itemView.context.getColor(
                            if (selected == index) R.color.selected_item else R.color.normal_item
                        )
                    }

                    AreaLevel.DISTRICT -> {
                        itemView.context.getColor(
                            if (selected == index) R.color.selected_border else R.color.normal_border
                        )
                    }
                }
            )
        }
    }

    companion object {
        enum class AreaLevel {
            PROVINCE,
            CITY,
            DISTRICT,
        }
    }

    //列表数据源list
    private var itemList = listOf<Pair<Int,String>>()

    //选中的索引index
    private var selected = -1

    /**
     * A null list becomes empty, and the default current of -1 matches no row, so nothing is
     * highlighted.
     */
    fun submitItems(items: List<Pair<Int, String>>?, current: Int = -1) {
        itemList = items ?: listOf()
        selected = current
        notifyDataSetChanged()
    }

    fun selectItem(index: Int) {
        val oldSelected = selected
        selected = index
        // Tapping the selected row again redraws only that row; otherwise the old row is redrawn
        // to clear its highlight.
        if (selected != oldSelected) {
            notifyItemChanged(oldSelected)
        }
        notifyItemChanged(index)
    }

    val items: List<Pair<Int, String>> get() = itemList
    fun getOnItemClicked(): (index: Pair<Int, String>) -> Unit = onItemClicked

    private fun getItem(index: Int): Pair<Int, String>? {
        return itemList.getOrNull(index)
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position, areaLevel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item, parent, false)
        return ItemViewHolder(view)
    }

}
