/*
 * Shows vehicle brands grouped by initial letter and hands the tapped brand name back to the
 * previous navigation destination. Two coroutines collect the view model's uiState: one shows or
 * hides the loading dialog, and the other caches the grouped list and installs a new
 * BrandSectionAdapter, or shows the empty layout on failure. Each group is one row whose nested
 * RecyclerView is filled by its own BrandAdapter. The letter slider scrolls the outer list using
 * the cached groups and the layout manager set up in onBindingCreated.
 */
package com.zenrevo.ability.charge.fragment.user.vehicle_management

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charge.viewmodel.VehicleManagerBrandViewModel
import com.zenrevo.ability.charge.R
import app.ui.binding.LetterSlidingListBinding as FragmentVehicleManagerBrandBinding
import app.ui.binding.MessageBinding
import app.ui.binding.RecyclerPanelBinding
import com.zenrevo.ability.charge.data.model.AbbVehicleBrand
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 车辆品牌选择页面Fragment
 * 用户从品牌列表中选择品牌
 */
class VehicleManagerBrandFragment :
    BrandHiltFragment<FragmentVehicleManagerBrandBinding, VehicleManagerBrandViewModel>(FragmentVehicleManagerBrandBinding::inflate) {

    // ==================== ViewModel初始化 ====================

    private val viewModel: VehicleManagerBrandViewModel by viewModels()

    /**
     * Hands the base class the same lazily created instance that the collectors below read from.
     */
    override fun provideViewModel(): VehicleManagerBrandViewModel = viewModel

    // ==================== 视图管理 ====================

    private lateinit var layoutManager: LinearLayoutManager

    // ==================== 数据缓存 ====================

    private var brandSortList: List<List<AbbVehicleBrand>>? = null

    // ==================== 视图初始化 ====================

    override fun onBindingReady(binding: FragmentVehicleManagerBrandBinding) {
        // 监听加载状态
        viewLifecycleOwner.lifecycleScope.launch {
            // Because of distinctUntilChanged, the dialog is only shown or dismissed when
            // isLoading actually flips, so repeated states with the same flag do not reopen it.
            viewModel.uiState
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect { isLoading ->
                    if (isLoading) {
                        showLoadingDialog()
                    } else {
                        dismissLoadingDialog()
                    }
                }
        }

        // 监听品牌列表数据
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result changes nothing, so the list and empty layout keep their current
            // visibility until a success or failure arrives.
            viewModel.uiState
                .map { it.brandSortList }
                .distinctUntilChanged()
                .collect { brandListResult ->
                    brandListResult?.onSuccess { brandSortList ->
                        this@VehicleManagerBrandFragment.brandSortList = brandSortList

                        // 设置品牌列表适配器
                        binding.recyclerView.adapter = BrandSectionAdapter(brandSortList)

                        // 显示列表，隐藏空数据布局
                        binding.recyclerView.visibility = View.VISIBLE
                        // Every success replaces the whole adapter, so the row view pool starts
                        // empty again for each new list.
                        binding.listLayout.visibility = View.GONE
                    }?.onFailure {
                        // 隐藏列表，显示空数据布局
                        binding.recyclerView.visibility = View.GONE
                        // The cached brandSortList field is left as it was, so letter taps still
                        // act on the previous groups while the list is hidden.
                        binding.listLayout.visibility = View.VISIBLE
                    }
                }
        }
    }

    /**
     * The layout manager is assigned before the letter listener is registered, so onLetterSelected
     * never sees the lateinit field unset.
     */
    override fun onBindingCreated(binding: FragmentVehicleManagerBrandBinding) {
        // 设置标题
        binding.titleInclude.title.setText(R.string.vehicle_management_title_car_brand)
        binding.titleInclude.backButton.setOnClickListener {
            onBackClick()
        }

        // 初始化RecyclerView的LayoutManager
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        // 设置字母选择监听器
        binding.letterSlider.setOnSlideEvent { letter ->
            onLetterSelected(letter.toChar())
        }

        // 设置刷新点击事件（重新加载）
        binding.secondaryText.setOnClickListener {
            // The reloaded data comes back through the uiState collectors in onBindingReady, not
            // through this call.
            onRefreshClick()
        }
    }

    // ==================== 事件处理 ====================

    /**
     * 处理返回按钮点击
     */
    private fun onBackClick() {
        findNavController().navigateUp()
    }

    /**
     * 处理刷新按钮点击
     */
    private fun onRefreshClick() {
        // Goes through provideViewModel, which returns the same instance as the viewModel field.
        provideViewModel().refresh()
    }

    /**
     * 处理字母选择
     * @param letter 选中的字母
     */
    private fun onLetterSelected(letter: Char) {
        // 根据字母查找对应的品牌列表并滚动到该位置
        brandSortList?.forEachIndexed { index, brandList ->
            if (brandList.isNotEmpty() && brandList[0].initial == letter.toString()) {
                // The loop does not stop at a match, so if several groups share an initial the
                // last one wins. Example: groups A, B, C and letter 'B' give index 1; empty groups
                // are skipped.
                layoutManager.scrollToPosition(index)
            }
        }
    }

    // ==================== 适配器类 ====================

    /**
     * 品牌分组适配器（按字母分类）
     * @param brandSortList 品牌数据源（按字母分组的品牌列表）
     */
    inner class BrandSectionAdapter(
        private val brandSortList: List<List<AbbVehicleBrand>>,
    ) : RecyclerView.Adapter<BrandSectionAdapter.ViewHolder>() {
        /**
         * 共享的内容池，所有子RecyclerView共享同一个池以优化性能
         */
        val recycledViewPool = RecyclerView.RecycledViewPool()

        /**
         * 品牌分组 ViewHolder
         * @param itemView 根视图
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // 可复用的品牌适配器
            private val brandAdapter: BrandAdapter = BrandAdapter()

            // Runs once per holder, so the nested list's pool, layout manager and adapter are set
            // up only when the row is created and then reused on every rebind.
            init {
                val binding = RecyclerPanelBinding.bind(itemView)
                // 为每个子RecyclerView设置共享内容池和LayoutManager
                binding.recyclerView.setRecycledViewPool(recycledViewPool)
                // Each nested list gets its own vertical layout manager, while the view pool is
                // the one owned by the enclosing BrandSectionAdapter.
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // 设置适配器
                binding.recyclerView.adapter = brandAdapter
            }

            /**
             * 绑定数据到ViewHolder
             * @param abbVehicleBrands 当前字母分组下的品牌列表
             */
            fun bind(abbVehicleBrands: List<AbbVehicleBrand>) {
                // 设置字母标题
                RecyclerPanelBinding.bind(itemView).countText.text = abbVehicleBrands[0].initial
                // 更新品牌列表数据
                brandAdapter.setBrands(abbVehicleBrands)
            }
        }

        /**
         * 创建ViewHolder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Every row is inflated from the same panel layout, since viewType is ignored.
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_panel, parent, false)
            return ViewHolder(v)
        }

        /**
         * 绑定数据到ViewHolder
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position maps one to one onto a letter group, and bind reads that group's first
            // brand for the header, so each group must be non-empty.
            holder.bind(brandSortList[position])
        }

        /**
         * 获取数据项总数
         */
        override fun getItemCount(): Int {
            // Counts letter groups, not individual brands.
            return brandSortList.size
        }
    }

    /**
     * 品牌适配器（处理单个品牌列表）
     */
    inner class BrandAdapter() : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

        /**
         * 品牌数据源
         */
        private var brands: List<AbbVehicleBrand> = emptyList()

        /**
         * 品牌 ViewHolder
         * @param itemView 根视图
         */
        inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * 品牌点击事件处理
             * @param abbVehicleBrand 被点击的品牌
             */
            private fun onBrandItemClick(abbVehicleBrand: AbbVehicleBrand) {
                // 将选中的品牌数据返回给上一个页面
                val previousBackStackEntry = findNavController().previousBackStackEntry
                // The brand name is stored under the key "brand". If there is no previous entry,
                // nothing is stored but navigateUp still runs.
                previousBackStackEntry?.savedStateHandle?.set("brand", abbVehicleBrand.brand)

                // 返回上一页
                findNavController().navigateUp()
            }

            /**
             * 绑定品牌数据
             * @param abbVehicleBrand 品牌信息
             */
            fun bind(abbVehicleBrand: AbbVehicleBrand) {
                // The binding is rebuilt from itemView on every bind rather than being kept in the
                // holder.
                val binding = MessageBinding.bind(itemView)
                binding.messageText.text = abbVehicleBrand.brand
                // The listener is replaced on each bind, so a recycled holder reports the brand it
                // is currently showing.
                itemView.setOnClickListener {
                    onBrandItemClick(abbVehicleBrand)
                }
            }
        }

        /**
         * 创建ViewHolder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.message, parent, false)
            return BrandViewHolder(v)
        }

        /**
         * 绑定数据到ViewHolder
         */
        override fun onBindViewHolder(holder: BrandViewHolder, itemPosition: Int) {
            // Positions index directly into the list last passed to setBrands.
            holder.bind(brands[itemPosition])
        }

        /**
         * 获取数据项总数
         */
        override fun getItemCount(): Int {
            return brands.size
        }

        /**
         * 设置品牌数据源并刷新列表
         * @param brandList 新的品牌列表
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setBrands(brandList: List<AbbVehicleBrand>) {
            brands = brandList
            // Redraws every row of this group, because the new list is not compared with the old
            // one.
            notifyDataSetChanged()
        }
    }
}
