/*
 * Backs a screen that lists nearby users page by page around a chosen discover location, with
 * filter, screening and location-history controls. Each load method launches a coroutine on scope,
 * calls a use case and posts a Source (Processing, Success or Error) into a private holder that
 * the screen reads through a LiveData getter. The current* fields link the calls: loadFilterBy and
 * load360Screening set the baselines that applyFilters compares against. loadUsers360 resets the
 * page and stores the timestamp that loadMoreUsers360 then sends. With no saved discover location,
 * the device position is requested, and onLocation saves its district and restarts the first-page
 * load.
 */
package com.ralrinor.ui.fragment.around360

import android.app.Application
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralrinor.analytics.FBAnalyticsTracker
import com.ralrinor.analytics.events.FilterByEvent
import com.ralrinor.analytics.events.FilterScreeningEvent
import com.ralrinor.analytics.events.Load360Event
import com.ralrinor.core.extension.asLiveData
import com.ralrinor.core.network.Source
import com.ralrinor.extension.isRtl
import com.ralrinor.model.FilterDiscoverLocation
import com.ralrinor.model.Users360Filter
import com.ralrinor.model.Users360ScreeningFilter
import com.ralrinor.model.ui.FilterByInfo
import com.ralrinor.model.ui.ScreeningInfo
import com.ralrinor.network.responses.Users360Response
import com.ralrinor.storages.rateapp.IRateAppConfigStorage
import com.ralrinor.ui.general.LocationViewModel
import com.ralrinor.usecases.DiscoverHistoryUseCase
import com.ralrinor.usecases.DistrictLocationUseCase
import com.ralrinor.usecases.GetPurchasesBalanceUseCase
import com.ralrinor.usecases.Load360ScreeningUseCase
import com.ralrinor.usecases.LoadFilterByUseCase
import com.ralrinor.usecases.LoadUsers360UseCase
import com.ralrinor.usecases.Save360ScreeningUseCase
import com.ralrinor.usecases.SaveUser360FilterUseCase

import kotlinx.coroutines.launch

class Users360ViewModel(private val context: Application,
                        private val loadUsers360UseCase: LoadUsers360UseCase,
                        private val filterByUseCase: LoadFilterByUseCase,
                        private val save360FilterUseCase: SaveUser360FilterUseCase,
                        private val load360ScreeningUseCase: Load360ScreeningUseCase,
                        private val save360ScreeningUseCase: Save360ScreeningUseCase,
                        private val discoverUseCase: DiscoverHistoryUseCase,
                        private val districtLocationUseCase: DistrictLocationUseCase,
                        private val rateAppConfigStorage: IRateAppConfigStorage,
                        private val getPurchasesBalanceUseCase: GetPurchasesBalanceUseCase)
    : LocationViewModel(context, districtLocationUseCase) {

    private val filterByInfo = createSourceData<FilterByInfo?>()
    private val screeningInfo = createSourceData<ScreeningInfo?>()
    /**
     * A plain list rather than a Source, so the screen gets no loading or error state for the
     * history.
     */
    private val discoverHistoryInfo = MutableLiveData<List<FilterDiscoverLocation>?>()
    private val users360Info = createSourceData<Users360Response?>()
    /**
     * Only ever set to true, and only in init; otherwise observers receive no value at all.
     */
    private val showBanner = MutableLiveData<Boolean>()
    /**
     * The current* fields hold the last loaded or applied values. applyFilters compares new values
     * against them to decide whether to reload, and stores each filter it applies.
     */
    private var currentDiscoverFilter: FilterDiscoverLocation? = null
    private var currentFilterBy: Users360Filter? = null
    private var currentScreeningFilter: Users360ScreeningFilter? = null
    /**
     * Zero-based: 0 is the first page, and clearUser360 returns it to 0.
     */
    private var currentPage: Int = 0
    /**
     * Stays 0 until a first page succeeds with a timestamp; later page requests send it.
     */
    private var unixTimestamp: Long = 0L
    private var pageSize: Int = 0

    init {
        isExtend = true
        // The banner flag is set only when the balance call succeeds and the response says false
        // outright; an error or null data leaves it unset.
        scope.launch {
            val info = getPurchasesBalanceUseCase.invoke()
            if (info is Source.Success && info.data?.isUserHaveSubscription == false) {
                showBanner.value = true
            }
        }
    }

    fun getFilterByInfo(): LiveData<Source<FilterByInfo?>> {
        return filterByInfo.asLiveData()
    }

    fun getScreeningInfo(): LiveData<Source<ScreeningInfo?>> {
        return screeningInfo.asLiveData()
    }

    fun getDiscoverHistoryInfo(): LiveData<List<FilterDiscoverLocation>?> {
        return discoverHistoryInfo.asLiveData()
    }

    fun getUser360Info(): LiveData<Source<Users360Response?>> {
        return users360Info.asLiveData()
    }

    fun showBanner(): LiveData<Boolean> {
        return showBanner.asLiveData()
    }

    /**
     * True when the list last asked for is the first page, a load from the top.
     */
    fun isFirstPage() = currentPage == 0

    /**
     * Reads the stored flag at once, unlike showBanner, which waits for the balance call, so the
     * two answers can differ.
     */
    fun isShowBannerSubscribe(): Boolean {
        return !rateAppConfigStorage.getIsUserHaveSubscription()
    }

    fun loadUsers360() {
        // Runs before the coroutine starts, so observers first get null, then Processing.
        clearUser360()
        scope.launch {
            users360Info.value = Source.Processing()
            currentDiscoverFilter = discoverUseCase.getFilterLocation()
            // The list stays in Processing here; the location request ends in onLocation, which
            // calls loadUsers360 again once a district is saved.
            if (currentDiscoverFilter == null) {
                startDefineUserLocation()
                return@launch
            }
            // The first-page request carries no timestamp, unlike the requests in
            // loadMoreUsers360.
            val source = loadUsers360UseCase.invoke(currentDiscoverFilter!!.latitude, currentDiscoverFilter!!.longitude, currentPage)
            if (source is Source.Success) {
                FBAnalyticsTracker.logFBAnalyticsEvent(Load360Event(currentPage, source.data))
                users360Info.value = Source.Success(source.data)
                // A null response leaves both pageSize and the timestamp at 0.
                pageSize = source.data?.pageSize ?: 0
                unixTimestamp = source.data?.unixTimestamp ?: 0L
            } else if (source is Source.Error) {
                users360Info.value = Source.Error(source.exception)
            }
        }
    }

    /**
     * Posts no Processing state first, so the list already shown stays visible while the next page
     * loads.
     */
    fun loadMoreUsers360() {
        scope.launch {
            currentDiscoverFilter = discoverUseCase.getFilterLocation()
            if (currentDiscoverFilter == null) {
                startDefineUserLocation()
                return@launch
            }
            // The page advances before the request and is sent together with the timestamp from
            // the first page; a failed request steps it back, so the next scroll asks for it again.
            currentPage += 1
            val source = loadUsers360UseCase.invoke(currentDiscoverFilter!!.latitude, currentDiscoverFilter!!.longitude, currentPage, unixTimestamp)
            if (source is Source.Success) {
                FBAnalyticsTracker.logFBAnalyticsEvent(Load360Event(currentPage, source.data))
                // If the response has no timestamp, the previous one is kept for later pages.
                source.data?.unixTimestamp?.let {
                    unixTimestamp = it
                }
            } else if (source is Source.Error) {
                currentPage -= 1
            }
            // The value holds only this page's response, so building the full list is left to the
            // observer; isFirstPage tells it whether to replace or append.
            users360Info.value = source
        }
    }

    /**
     * Only a successful, non-null location goes on; a location error or a failed district lookup
     * is dropped, and the list stays in Processing.
     */
    override fun onLocation(source: Source<Location>) {
        if (source is Source.Success) {
            source.data?.let { location ->
                scope.launch {
                    val sourceDistrict = districtLocationUseCase.getDistrictNameByLocation(location)
                    if (sourceDistrict is Source.Success) {
                        sourceDistrict.data?.let {
                            val discoverLocation = FilterDiscoverLocation.create(it)
                            // Marked selected before it is saved; loadUsers360 then reads the
                            // location back through getFilterLocation.
                            discoverLocation.isSelected = true
                            discoverUseCase.save(discoverLocation)
                            loadUsers360()
                        }
                    }
                }
            }
        }
    }

    private fun clearUser360() {
        currentPage = 0
        users360Info.value = null
    }

    fun applyFilters(filterBy: Users360Filter?,
                     screeningFilter: Users360ScreeningFilter?,
                     discoverFilters: List<FilterDiscoverLocation>) {
        scope.launch {
            var isNeedReload = false
            // A filter-by change counts only when a baseline exists from a successful
            // loadFilterBy, the new filter has no null fields and it differs by equals. If
            // loadFilterBy has not run yet, currentFilterBy is null and no reload happens.
            if (currentFilterBy != null && filterBy != null && !filterBy.isAnyNull() && currentFilterBy != filterBy) {
                users360Info.value = Source.Processing()
                FBAnalyticsTracker.logFBAnalyticsEvent(FilterByEvent(filterBy))
                // A copy, as the save turns a maxAge of 71 into 120 on the filter it is given.
                currentFilterBy = filterBy.copy()
                save360FilterUseCase.invoke(filterBy)
                isNeedReload = true
            }
            // Same test as for filter-by, but without the null-field check.
            if (currentScreeningFilter != null
                && screeningFilter != null
                && currentScreeningFilter != screeningFilter) {
                users360Info.value = Source.Processing()
                FBAnalyticsTracker.logFBAnalyticsEvent(FilterScreeningEvent(screeningFilter))
                currentScreeningFilter = screeningFilter.copy()
                save360ScreeningUseCase.invoke(screeningFilter)
                isNeedReload = true
            }
            // The history is saved on every call, even with no change. The selected location is
            // then read back, so a choice made in the list is what gets compared.
            discoverUseCase.saveHistory(discoverFilters)
            val checkedDiscover = discoverUseCase.getFilterLocation()
            // Needs currentDiscoverFilter from an earlier load; if no load has set it, a new
            // location does not trigger a reload.
            if (currentDiscoverFilter != null
                && checkedDiscover != null
                && currentDiscoverFilter != checkedDiscover) {
                currentDiscoverFilter = checkedDiscover
                isNeedReload = true
            }
            // Any number of changes lead to a single reload, which starts again from page 0.
            if (isNeedReload) {
                loadUsers360()
            }
        }
    }

    /**
     * If the load fails, the earlier baseline is kept and currentFilterBy is not cleared.
     */
    fun loadFilterBy() {
        scope.launch {
            filterByInfo.value = Source.Processing()
            val source = filterByUseCase.invoke()
            if (source is Source.Success) {
                currentFilterBy = source.data?.users360Filter
            }
            filterByInfo.value = source
        }
    }

    /**
     * Unlike loadFilterBy, no Processing state is posted before the request.
     */
    fun load360Screening() {
        scope.launch {
            val source = load360ScreeningUseCase.invoke()
            if (source is Source.Success) {
                currentScreeningFilter = source.data?.screening
            }
            screeningInfo.value = source
        }
    }

    fun loadDiscoverHistoryFilter() {
        scope.launch {
            val history = discoverUseCase.getHistory()
            discoverHistoryInfo.value = history
        }
    }

    /**
     * Ages above MAX_AGE_VALUE show as open-ended. For ages 18 and 75, left-to-right gives
     * "18-70+" and right-to-left gives "+70-18"; for 18 and 70 both give the plain number 70.
     */
    fun getFormatOfRangeAge(ageFrom: Int, ageTo: Int): String {
        return when {
            context.isRtl() -> "${if (ageTo > MAX_AGE_VALUE) "+$MAX_AGE_VALUE" else ageTo}-$ageFrom"
            else -> "$ageFrom-${if (ageTo > MAX_AGE_VALUE) "$MAX_AGE_VALUE+" else ageTo}"
        }
    }

    companion object {
        /**
         * The highest age shown as a number; any ageTo above it is shown with a plus sign.
         */
        const val MAX_AGE_VALUE = 70
    }

}
