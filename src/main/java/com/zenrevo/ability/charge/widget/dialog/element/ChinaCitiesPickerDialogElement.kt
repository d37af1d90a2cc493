/*
 * A Fragment with three vertical lists that lets the user drill down from province to city to
 * district. When the view is created it parses a raw JSON resource off the main thread into a
 * nested map keyed by code-name pairs, then hides the loading view and fills the lists. It
 * restores any earlier selection, or else defaults to the first province and its first city. A
 * province click refills the city and district lists, a city click refills the districts, and a
 * district click reports all three choices through selectionListener. The selected* properties are
 * the shared state, so callers can set them before the view is created to have them shown again.
 */
package com.zenrevo.ability.charge.widget.dialog.element

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ChinaCitiesPickerBinding
import com.zenrevo.ability.charge.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChinaCitiesPickerDialogElement : Fragment(R.layout.china_cities_picker) {

    private lateinit var provinceLayoutManager: LinearLayoutManager
    private lateinit var cityLayoutManager: LinearLayoutManager
    private lateinit var districtLayoutManager: LinearLayoutManager

    private lateinit var provinceAdapter: ItemListAdapter
    private lateinit var cityAdapter: ItemListAdapter
    private lateinit var districtAdapter: ItemListAdapter

    private var provinceListener: ((selected: PickerItem) -> Unit)? = null
    private var cityListener: ((selected: PickerItem) -> Unit)? = null
    private var districtListener: ((selected: PickerItem) -> Unit)? = null

    /**
     * 中国城市地区的Map集合
     */
    private val citiesMap = mutableMapOf<PickerItem, Map<PickerItem, List<PickerItem>>>()

    /**
     * 所选中的省份、城市、地区项
     */
    var selectedProvince: PickerItem = 0 to ""
    /**
     * An empty name is what marks a level as unselected; the numeric code is never checked.
     */
    var selectedCity: PickerItem = 0 to ""
    var selectedDistrict: PickerItem = 0 to ""

    /**
     * 当地区选中时的回调
     */
    var selectionListener: ((province: PickerItem, city: PickerItem, district: PickerItem) -> Unit)? = null

    /**
     * 当前布局销毁后需要做的处理
     */
    override fun onDestroyView() {
        // Clearing the callbacks here means nothing keeps a reference to them after the view is
        // destroyed.
        provinceListener = null
        cityListener = null
        districtListener = null
        selectionListener = null
        super.onDestroyView()
    }

    /**
     * 使用View Binding的方式通过layoutId得到并初始化布局中的View
     * 如果之前已经设置过省份城市地区选项则回显之前的选择项
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        provinceLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        cityLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        districtLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Each adapter gets its level and the click handler that drives the cascade below it.
        provinceAdapter = ItemListAdapter(ItemListAdapter.Companion.AreaLevel.PROVINCE, ::onProvinceClicked)
        cityAdapter = ItemListAdapter(ItemListAdapter.Companion.AreaLevel.CITY, ::onCityClicked)
        districtAdapter = ItemListAdapter(ItemListAdapter.Companion.AreaLevel.DISTRICT, ::onDistrictClicked)

        val binding = ChinaCitiesPickerBinding.bind(view).apply {
            provinceList.layoutManager = provinceLayoutManager
            provinceList.adapter = provinceAdapter

            cityList.layoutManager = cityLayoutManager
            cityList.adapter = cityAdapter

            districtList.layoutManager = districtLayoutManager
            districtList.adapter = districtAdapter
        }

        // The coroutine is bound to the view lifecycle, so it is cancelled with the view;
        // prepareCitiesMap suspends on IO, and everything after it runs back on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            prepareCitiesMap()

            with(binding) {
                loadingView.visibility = View.GONE

                // With nothing chosen, the default is the first province in JSON order
                // (mutableMapOf keeps insertion order) and its first city; the district stays
                // empty, so no district row is highlighted.
                if (selectedProvince.second.isEmpty() &&
                    selectedCity.second.isEmpty() &&
                    selectedDistrict.second.isEmpty()
                ) {
                    citiesMap.keys.first().run {
                        citiesMap[this]?.keys?.firstOrNull()?.let { city ->
                            selectedProvince = this
                            selectedCity = city
                        }
                    }
                }

                val finalSelectedProvince = selectedProvince
                val finalSelectedCity = selectedCity
                val finalSelectedDistrict = selectedDistrict

                provinceAdapter.submitItems(citiesMap.keys.toList())
                // The row index comes from indexOf on pair equality, so a restored item matches
                // only if both its code and its name are the same.
                if (finalSelectedProvince.second.isNotEmpty()) {
                    val provinceIndex = provinceAdapter.items.indexOf(finalSelectedProvince)
                    provinceAdapter.selectItem(provinceIndex)
                    provinceLayoutManager.scrollToPosition(provinceIndex)

                    cityAdapter.submitItems(citiesMap[finalSelectedProvince]?.keys?.toList())
                    if (finalSelectedCity.second.isNotEmpty()) {
                        val cityIndex = cityAdapter.items.indexOf(finalSelectedCity)
                        cityAdapter.selectItem(cityIndex)
                        cityLayoutManager.scrollToPosition(cityIndex)
                    }
                }
                // Districts are shown whenever a city name is set, looked up under the selected
                // province.
                if (finalSelectedCity.second.isNotEmpty()) {
                    districtAdapter.submitItems(citiesMap[finalSelectedProvince]?.get(finalSelectedCity))
                }
                if (finalSelectedDistrict.second.isNotEmpty()) {
                    val districtIndex = districtAdapter.items.indexOf(finalSelectedDistrict)
                    districtAdapter.selectItem(districtIndex)
                    districtLayoutManager.scrollToPosition(districtIndex)
                }
            }
        }
    }

    private fun onProvinceClicked(province: PickerItem) {
        provinceListener?.invoke(province)

        // For example, a province with cities [A, B] sets selectedCity to A, highlights index 0 in
        // the city list and shows A's districts; a province with no map entry empties both lists
        // and resets selectedCity.
        val citiesMapOfTheProvince = citiesMap[province]
        val cities = citiesMapOfTheProvince?.keys?.toList()
        val districtsFrom = citiesMapOfTheProvince?.get(cities?.firstOrNull())

        selectedProvince = province
        selectedCity = cities?.firstOrNull() ?: (0 to "")
        selectedDistrict = 0 to ""

        cityAdapter.submitItems(cities ?: emptyList(), cities?.indexOf(selectedCity) ?: -1)
        districtAdapter.submitItems(districtsFrom ?: emptyList())

        // Both lower lists now hold new content, so they scroll back to the top.
        cityLayoutManager.scrollToPosition(0)
        districtLayoutManager.scrollToPosition(0)
    }

    private fun onCityClicked(city: PickerItem) {
        cityListener?.invoke(city)

        selectedCity = city
        selectedDistrict = 0 to ""

        // If the city is missing under the current province, this yields an empty list, which
        // clears the district column.
        val districtsFrom = citiesMap[selectedProvince]?.get(city) ?: emptyList()

        if (districtsFrom.isEmpty().not()) {
            districtAdapter.submitItems(districtsFrom)
        } else {
            districtAdapter.submitItems(emptyList())
        }

        districtLayoutManager.scrollToPosition(0)
    }

    private fun onDistrictClicked(district: PickerItem) {
        districtListener?.invoke(district)

        // Only a district click fires selectionListener, so the callback always gets a province,
        // city and district chosen in that cascade.
        selectedDistrict = district

        selectionListener?.invoke(selectedProvince, selectedCity, selectedDistrict)
    }

    /**
     * 从[R.raw.city_picker]制作[citiesMap]
     */
    private suspend fun prepareCitiesMap() {
        // Reading and parsing run on the IO dispatcher; the map is cleared first so a repeat run
        // leaves no stale entries.
        withContext(Dispatchers.IO) {
            citiesMap.clear()

            val bufferedReader = BufferedReader(
                InputStreamReader(
                    requireContext().resources
                        .openRawResource(R.raw.city_picker)
                )
            )

            // The whole resource is read into a single string, and use closes the reader; a null
            // parse result leaves the map empty.
            Moshi.Builder().build()
                .adapter<List<Province>>(
                    Types.newParameterizedType(
                        List::class.java,
                        Province::class.java
                    )
                )
                .fromJson(bufferedReader.use { it.readText() })?.let { provinces ->
                    for (province in provinces) {
                        val cityMap: MutableMap<PickerItem, List<PickerItem>> = mutableMapOf()
                        for (city in province.cities) {
                            // Codes are stored as Int. A city with null districts maps to an empty
                            // list, and a repeated code-name pair overwrites the earlier entry.
                            cityMap[city.code.toInt() to city.name] =
                                city.districts?.map { ds ->
                                    ds.code.toInt() to ds.name
                                } ?: emptyList()
                        }
                        citiesMap[province.code.toInt() to province.name] = cityMap
                    }
                }
        }
    }
}
