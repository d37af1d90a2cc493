/*
 * A charging-statistics screen that turns a view model's `uiState` flow into views.
 * `onBindingCreated` wires the toolbar, the day/month/year filter texts and the previous/next
 * arrows to view-model calls. The results come back through `onBindingReady`, which launches one
 * collector per slice of `uiState`; each slice is mapped and passed through
 * `distinctUntilChanged`, so a view group is redrawn only when its own slice changes. The day,
 * month and year calendar collectors skip their first value, because the filter-unit collector
 * already binds the active range when it first runs. Each later calendar change relabels the
 * period and re-clamps the arrows against `nowCal`.
 */
package com.zenrevo.ability.charge.fragment.user

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenrevo.ability.charge.databinding.FragmentChargingStatisticBinding as ChartPageBinding
import com.zenrevo.ability.charge.R
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableData
import com.zenrevo.ability.charge.data.model.AbbChargingStatisticTableFilterUnit
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.WindowInsetsUtils
import app.charge.viewmodel.ChargingStatisticViewModel

/**
 * Inflates `ChartPageBinding` through the base class's constructor argument and supplies the view
 * model it needs.
 */
class ChargingStatisticFragment :
    ChargingStatisticHiltFragment<ChartPageBinding, ChargingStatisticViewModel>(ChartPageBinding::inflate) {
    /**
     * The view model is scoped to this fragment, and `provideViewModel` hands the base class this
     * same instance, so both sides read one `uiState`.
     */
    private val viewModel by viewModels<ChargingStatisticViewModel>()

    override fun provideViewModel(): ChargingStatisticViewModel {
        return viewModel
    }

    /**
     * Only registers listeners here. Every action goes to the view model, and its effects reach
     * the views only through the collectors in `onBindingReady`.
     */
    override fun onBindingCreated(binding: ChartPageBinding) {
        with(binding) {
            includedToolbar.titleText.setText(R.string.charging_statistic)
            includedToolbar.backButton.setOnClickListener {
                findNavController().navigateUp()
            }
            textTen.setOnClickListener {
                viewModel.refresh()
            }
            // Changing the filter unit emits a new `tableFilterUnit`, which switches the visible
            // label and rebinds the range for that unit.
            textTwelve.setOnClickListener {
                viewModel.setFilterUnit(AbbChargingStatisticTableFilterUnit.DAY)
            }
            textFourteen.setOnClickListener {
                viewModel.setFilterUnit(AbbChargingStatisticTableFilterUnit.MONTH)
            }
            textSixteen.setOnClickListener {
                viewModel.setFilterUnit(AbbChargingStatisticTableFilterUnit.YEAR)
            }
            // `setOnClickListener` marks a view clickable. The later `bind*Range` calls set
            // `isClickable` again, and that decides whether an arrow at a range bound still reacts
            // to taps.
            buttonTwo.setOnClickListener {
                viewModel.nextPeriod()
            }
            buttonOne.setOnClickListener {
                viewModel.previousPeriod()
            }
        }
    }


    /**
     * Every collector runs in `viewLifecycleOwner.lifecycleScope`, so it is cancelled when the
     * view is destroyed and never touches a stale binding.
     */
    override fun onBindingReady(binding: ChartPageBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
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

        // The table is read from `uiState.value` at the moment the loading flag changes, not from
        // the mapped slice.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.tableLoading }
                .distinctUntilChanged()
                .collect { isLoading ->
                    // The total shows a dash while the table loads, then the period's total (the
                    // table collector skips a table equal to the last one).
                    val table = viewModel.uiState.value.table
                    binding.textOne.text = if (isLoading || table == null) "-"
                        else getString(R.string.total_electricity_global, table.totalEc)
                }
        }
        // `resultLoad` has three states: `true` shows the content in `scrollView`, `false` shows
        // `containerThree` instead, and `null` is skipped, so a reset to `null` changes no view.
        // `clearResult` runs after each handled value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.resultLoad }
                .distinctUntilChanged()
                .collect { load ->
                    if (load == null) return@collect

                    when (load) {
                        true -> {
                            binding.scrollView.visibility = View.VISIBLE
                            binding.containerThree.visibility = View.GONE
                        }

                        false -> {
                            binding.scrollView.visibility = View.GONE
                            binding.containerThree.visibility = View.VISIBLE
                        }
                    }

                    viewModel.clearResult()
                }
        }
        // Summary texts come from `data`. A `null` value leaves the previous texts in place.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.data }
                .distinctUntilChanged()
                .collect { data ->
                    if (data == null) return@collect

                    // A missing or empty `totalEc` hides `textTwenty` and shows "-" in
                    // `textTwentyOne`, so the label never sits beside a blank value.
                    run {
                        val s: String?
                        if ((data.totalEc != null) && data.totalEc.isNotEmpty()) {
                            binding.textTwenty.visibility = View.VISIBLE
                            s = data.totalEc
                        } else {
                            binding.textTwenty.visibility = View.GONE
                            s = "-"
                        }
                        binding.textTwentyOne.text = s
                    }

                    run {
                        if (data.startAt != null) {
                            val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                            // `startAt` is treated as seconds and multiplied by 1000 to get the
                            // milliseconds `SimpleDateFormat` expects. For example, 86400 becomes
                            // 86 400 000 ms, one day after the epoch.
                            val dateString = dateFormat.format(data.startAt * 1000)
                            binding.textNineteen.text = getString(
                                R.string.from_year_starting, dateString
                            )
                        } else {
                            binding.textNineteen.text = "-"
                        }
                    }


                    run {
                        val s: String?
                        if ((data.lastMonthEc != null) && data.lastMonthEc.isNotEmpty()) {
                            binding.textSix.visibility = View.VISIBLE
                            s = data.lastMonthEc
                        } else {
                            binding.textSix.visibility = View.GONE
                            s = "-"
                        }
                        binding.textSeven.text = s
                    }

                    // The last-month range comes from the device clock, not from `data`. On any
                    // day of month M, the calendar steps back to day 1 of M−1, then forward one
                    // month and back one day to the last day of M−1, so a 29-day February ends on
                    // its 29th. Setting day 1 after subtracting the month also covers runs on the
                    // 31st.
                    run {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.MONTH, -1)
                        calendar.set(Calendar.DAY_OF_MONTH, 1)

                        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                        val firstDayOfMonth = format.format(calendar.time)

                        calendar.add(Calendar.MONTH, 1)
                        calendar.add(Calendar.DAY_OF_MONTH, -1)

                        val lastDayOfMonth = format.format(calendar.time)
                        binding.textFive.text = getString(
                            R.string.from_to_global_month,
                            firstDayOfMonth,
                            lastDayOfMonth
                        )
                    }

                    // Order matters. This block first shows or hides `imageTwo`, and the trend
                    // block below may hide it again for an unknown trend value. Reversing the two
                    // blocks would let an unknown trend re-show the icon.
                    run {
                        // 任一为空就不显示了
                        val visibility: Int
                        if ((data.mom != null) && data.trend != null) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }

                        binding.imageTwo.visibility = visibility
                    }

                    run {
                        // A trend of 0 shows the down triangle, 1 or 2 shows the up triangle, and
                        // any other value hides the icon.
                        data.trend?.let { trend ->
                            val imageResource: Int? = when (trend) {
                                0 -> R.drawable.abb_sdk_triangle_down
                                1, 2 -> R.drawable.abb_sdk_triangle_up
                                else -> null
                            }
                            if (imageResource == null) {
                                binding.imageTwo.visibility = View.GONE
                            } else {
                                binding.imageTwo.setImageResource(imageResource)
                            }
                        }
                    }

                    // `mom` is shown only when `trend` is also present, matching the icon's
                    // visibility rule above.
                    run {
                        val s: String?
                        if ((data.mom != null) && data.trend != null) {
                            s = data.mom
                        } else {
                            s = "-"
                        }
                        binding.textNine.text = s
                    }
                }
        }

        // Exactly one of `textThirteen`, `textFifteen` or `textSeventeen` is made visible per
        // unit. The range is bound from the current state's calendar for that unit, because the
        // calendar collectors below skip their first value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.tableFilterUnit }
                .distinctUntilChanged()
                .collect { unit ->
                    when (unit) {
                        AbbChargingStatisticTableFilterUnit.DAY -> {
                            binding.textSeventeen.visibility = View.GONE
                            binding.textFifteen.visibility = View.GONE
                            binding.textThirteen.visibility = View.VISIBLE
                            bindDayRange(viewModel.uiState.value.dayCal)
                        }

                        AbbChargingStatisticTableFilterUnit.MONTH -> {
                            binding.textSeventeen.visibility = View.GONE
                            binding.textFifteen.visibility = View.VISIBLE
                            binding.textThirteen.visibility = View.GONE
                            bindMonthRange(viewModel.uiState.value.monthCal)
                        }

                        AbbChargingStatisticTableFilterUnit.YEAR -> {
                            binding.textSeventeen.visibility = View.VISIBLE
                            binding.textFifteen.visibility = View.GONE
                            binding.textThirteen.visibility = View.GONE
                            bindYearRange(viewModel.uiState.value.yearCal)
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // `isFirst` is local to this coroutine. It drops the initial `dayCal` so the range is
            // not bound before the filter-unit collector has chosen a unit.
            var isFirst = true
            viewModel.uiState
                .map { it.dayCal }
                .distinctUntilChanged()
                .collect { cal ->
                    if (isFirst) {
                        isFirst = false
                    } else {
                        bindDayRange(cal)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same first-value skip as the day collector, for `monthCal`.
            var isFirst = true
            viewModel.uiState
                .map { it.monthCal }
                .distinctUntilChanged()
                .collect { cal ->
                    if (isFirst) {
                        isFirst = false
                    } else {
                        bindMonthRange(cal)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same first-value skip as the day collector, for `yearCal`.
            var isFirst = true
            viewModel.uiState
                .map { it.yearCal }
                .distinctUntilChanged()
                .collect { cal ->
                    if (isFirst) {
                        isFirst = false
                    } else {
                        bindYearRange(cal)
                    }
                }
        }

        // A non-null table sets the total text and feeds the chart. The chart takes the rows as a
        // JSON string, serialized with a Moshi adapter for `List<AbbChargingStatisticTableData>`
        // that is built again on each emission.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .map { it.table }
                .distinctUntilChanged()
                .collect { table ->
                    if (table == null) return@collect
                    binding.textOne.text =
                        getString(R.string.total_electricity_global, table.totalEc)

                    val type = Types.newParameterizedType(
                        List::class.java,
                        AbbChargingStatisticTableData::class.java
                    )
                    Moshi.Builder().build().adapter<List<AbbChargingStatisticTableData>>(type).toJson(table.data).let {
                        binding.barChart.setData(it)
                    }
                }
        }
    }

    /**
     * Labels the shown day as `yyyy-MM-dd` and sets both arrows' clickability, then refreshes the
     * arrow icons.
     */
    private fun bindDayRange(calendar: Calendar) {
        with(requireBinding()) {
            val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
            textEleven.text = formattedDate

            // 获取开始时间和结束时间的 Calendar
            val startCal = viewModel.uiState.value.nowCal
            // Copying `nowCal`'s time into a fresh `Calendar` keeps `add` from mutating the
            // `nowCal` held in state. Example: with `nowCal` at 10:00 on day D, `endCal` is 10:00
            // on D−1. A shown day at 10:00 on D−2 keeps next enabled, while 10:00 on D−1 is not
            // strictly before and disables it.
            val endCal = Calendar.getInstance().apply {
                time = startCal.time
                add(Calendar.DAY_OF_MONTH, -1)
            }
            // Calendar comparison uses the full instant, time of day included. buttonTwo (next)
            // stays enabled only while the shown day is strictly before nowCal minus one day.
            buttonTwo.isClickable = calendar < endCal

            val endCal2 = Calendar.getInstance().apply {
                time = startCal.time
                add(Calendar.YEAR, -1)
            }
            // buttonOne (previous) stays enabled only while the shown day is strictly after nowCal
            // minus one year.
            buttonOne.isClickable = calendar > endCal2

            updateArrowIcons()
        }
    }

    /**
     * Labels the shown month as `yyyy-MM`. Next is compared directly with `nowCal`, and previous
     * with a copy moved back six months.
     */
    private fun bindMonthRange(calendar: Calendar) {
        with(requireBinding()) {
            val formattedDate = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(calendar.time)
            textEleven.text = formattedDate

            // 获取开始时间和结束时间的 Calendar
            val startCal = viewModel.uiState.value.nowCal
            // buttonTwo (next) stays enabled only while the shown month is strictly before nowCal.
            buttonTwo.isClickable = calendar < startCal

            // The copy again protects the `nowCal` stored in state from the `add` call.
            val endCal2 = Calendar.getInstance().apply {
                time = startCal.time
                add(Calendar.MONTH, -6)
            }
            // buttonOne (previous) stays enabled only while the shown month is strictly after
            // nowCal minus six months.
            buttonOne.isClickable = calendar > endCal2

            updateArrowIcons()
        }
    }

    /**
     * Labels the shown year as `yyyy`. Next is bounded by `nowCal`, and previous by a copy moved
     * back seven years.
     */
    private fun bindYearRange(calendar: Calendar) {
        with(requireBinding()) {
            val formattedDate = SimpleDateFormat("yyyy", Locale.getDefault()).format(calendar.time)
            textEleven.text = formattedDate

            // 获取开始时间和结束时间的 Calendar
            val startCal = viewModel.uiState.value.nowCal
            // buttonTwo (next) stays enabled only while the shown year is strictly before nowCal.
            buttonTwo.isClickable = calendar < startCal

            val endCal2 = Calendar.getInstance().apply {
                time = startCal.time
                add(Calendar.YEAR, -7)
            }
            // buttonOne (previous) stays enabled only while the shown year is strictly after nowCal
            // minus seven years.
            buttonOne.isClickable = calendar > endCal2

            updateArrowIcons()
        }
    }

    /**
     * This reads the `isClickable` values just set, so it must run after both assignments in each
     * `bind*Range`, or the icons would show the previous state.
     */
    private fun ChartPageBinding.updateArrowIcons() {
        imageFour.setImageResource(if (buttonOne.isClickable) R.drawable.arrow_left else R.drawable.arrow_left_unclickable)
        imageFive.setImageResource(if (buttonTwo.isClickable) R.drawable.arrow_right else R.drawable.arrow_right_unclickable)
    }

    /**
     * Window setup is applied while the screen is resumed, and `onPause` applies it again with the
     * first flag reversed.
     */
    override fun onResume() {
        super.onResume()
        WindowInsetsUtils.setupWindow(this, true, false)
    }

    override fun onPause() {
        super.onPause()
        WindowInsetsUtils.setupWindow(this, false, false)
    }

}
