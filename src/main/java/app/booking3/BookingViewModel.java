/*
 * Holds booking screen state for a Koin-aware ViewModel and routes calls to four repositories,
 * mostly returning their LiveData or suspend results unchanged. The plain fields are stored by
 * setters and handed back by getters with no other logic. The preference store is resolved lazily
 * on first use. It feeds the working-hours check, the missing-hours check and the pending-order
 * check.
 */
package app.booking3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.d2d.driver.swagger.models.BalanceDto;
import com.d2d.driver.swagger.models.BookingDto;
import com.d2d.driver.swagger.models.BookingStatus;
import com.d2d.driver.swagger.models.DeliveryLocationDto;
import com.d2d.driver.swagger.models.SettingDto;
import com.google.android.gms.maps.model.LatLng;

import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.Koin;
import app.core.AppPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Pair;
import org.koin.mp.KoinPlatformTools;
import org.koin.core.qualifier.Qualifier;
import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.UserRepo;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import ui.UiEvent;
import app.util.DateUtils;

import java.util.Calendar;
import java.util.List;

public final class BookingViewModel extends ViewModel implements KoinComponent {
    private final D2dRepo bookingRepository;
    private final UserRepo userRepository;
    private final OrderRepo orderRepository;
    private final PageRepo settingRepository;

    /**
     * Only stored by setActive and read by isActive; nothing else here consults it.
     */
    private boolean active;
    private BookingDto booking;
    /**
     * Starts as an empty list, and setBookings rejects null, so getBookings never returns null.
     */
    private List<BookingDto> bookings = CollectionsKt.emptyList();
    /**
     * Initial value kept until setDefaultLocation replaces it; unlike the bookings setter, that
     * setter accepts null.
     */
    private LatLng defaultLocation = new LatLng(11.5559, 104.9206);
    /**
     * Null until setUserLocation is called.
     */
    private LatLng userLocation;

    // Preferences store, resolved lazily from the dependency container
    private final Lazy preferenceStore = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
        @Override
        public Object invoke() {
            KoinComponent koinAware = BookingViewModel.this;
            Qualifier qualifier = null;
            Function0 parameters = null;
            // Uses the holder's own scope when this is a KoinScopeComponent, otherwise the root scope,
            // with no qualifier or parameters.
            return (koinAware instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) koinAware).getScope()
                    : koinAware.getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(AppPreferences.class),
                    qualifier,
                    parameters);
        }
    });

    /**
     * Boxed so callers can tell "never set" (null) from an explicit true or false.
     */
    private Boolean lastResult;

    public BookingViewModel(D2dRepo bookingRepository,
                            UserRepo userRepository,
                            OrderRepo orderRepository,
                            PageRepo settingRepository) {
        // A null argument throws at once, naming the listed parameter, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(bookingRepository, "repo");
        Intrinsics.checkNotNullParameter(userRepository, "userRepo");
        Intrinsics.checkNotNullParameter(orderRepository, "orderRepo");
        Intrinsics.checkNotNullParameter(settingRepository, "pageRepo");

        this.bookingRepository = bookingRepository;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        this.settingRepository = settingRepository;
    }

    /**
     * The first call runs the lazy block and resolves AppPreferences from the container; later
     * calls return that same instance.
     */
    private AppPreferences getPreferenceStore() {
        return (AppPreferences) preferenceStore.getValue();
    }

    public void setEventHandler(UiEvent event) {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBusy(boolean busy) {
    }

    public void setBooking(BookingDto booking) {
        this.booking = booking;
    }

    public void setBookings(List<BookingDto> bookings) {
        // Rejects null so the non-null bookings invariant holds.
        Intrinsics.checkNotNullParameter(bookings, "<set-?>");
        this.bookings = bookings;
    }

    public void setUserLocation(LatLng location) {
        this.userLocation = location;
    }

    public void setDefaultLocation(LatLng defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    /**
     * Each bound is parsed from the stored hour text, and an unparseable or absent value falls
     * back to DateUtils' morning or evening time. For example, with no start hour stored, the
     * range runs from getMorningTime() to the stored end hour.
     */
    public boolean isValidDateRange() {
        Calendar startCal = DateUtils.parseTimeToCalendar(getPreferenceStore().getStartHour());
        Calendar cal1 = startCal == null ? DateUtils.getMorningTime() : startCal;
        Calendar endCal = DateUtils.parseTimeToCalendar(getPreferenceStore().getEndHour());
        Calendar cal2 = endCal == null ? DateUtils.getEveningTime() : endCal;

        boolean date = DateUtils.isNowBetween(cal1, cal2);
        return date;
    }

    /**
     * True whenever any session token is stored, whatever its value; the token is never inspected.
     */
    public boolean hasPendingOrder() {
        return getPreferenceStore().getSessionToken() != null;
    }

    public boolean isActive() {
        return active;
    }

    public BookingDto getBooking() {
        return booking;
    }

    public List<BookingDto> getBookings() {
        return bookings;
    }

    public LatLng getDefaultLocation() {
        return defaultLocation;
    }

    public LatLng getUserLocation() {
        return userLocation;
    }

    /**
     * Treats both a null hour and the literal text "null" as missing. For example, start "08:00"
     * with end "null" gives true, while isValidDateRange would still fall back to the evening
     * default for that end.
     */
    public boolean hasMissingDates() {
        return getPreferenceStore().getStartHour() == null
                || Intrinsics.areEqual(getPreferenceStore()
                .getStartHour(), "null")
                || getPreferenceStore().getEndHour() == null
                || Intrinsics.areEqual(getPreferenceStore().getEndHour(), "null");
    }

    /**
     * Each observe method returns the repository's LiveData directly, so callers share whatever
     * the repository emits.
     */
    public LiveData<Boolean> observeUserSession() {
        return userRepository.getDriverStatus();
    }

    public LiveData<Integer> observeBookingCount() {
        return bookingRepository.getUnseenNotifsCount();
    }

    public LiveData<BalanceDto> observeBalance() {
        return bookingRepository.getBalance();
    }

    /**
     * Asks for up to the repository's handling of 50 entries, limited to the ACCEPTED, DELIVERING
     * and ONHOLD status values.
     */
    public LiveData<List<BookingDto>> observeActiveBookings() {
        // The first argument is left to its default value (mask 1)
        return bookingRepository.getDriverBookingListLive(50,
                CollectionsKt.listOf(BookingStatus.ACCEPTED.getStatus(),
                        BookingStatus.DELIVERING.getStatus(),
                        BookingStatus.ONHOLD.getStatus())
        );
    }

    /**
     * A Kotlin suspend bridge: it returns either the SettingDto or the coroutine suspension
     * marker, and the result is then delivered through the continuation.
     */
    public Object fetchSetting(String key, Continuation<? super SettingDto> continuation) {
        return settingRepository.getSettingWithKey(key, continuation);
    }

    public LiveData<Boolean> observeBookingExists(String bookingNumber) {
        Intrinsics.checkNotNullParameter(bookingNumber, "bookingNumber");
        return orderRepository.driverArrived(bookingNumber);
    }

    /**
     * Delegates to driverOnHold; the Pair carries the repository's Boolean and String outcome.
     */
    public LiveData<Pair<Boolean, String>> rejectBooking(String bookingNumber) {
        Intrinsics.checkNotNullParameter(bookingNumber, "bookingNumber");
        return orderRepository.driverOnHold(bookingNumber);
    }

    /**
     * Both arguments are null-checked before the location is passed to driverDelivering.
     */
    public LiveData<Pair<Boolean, String>> updateDeliveryLocation(String bookingNumber,
                                                                       DeliveryLocationDto location) {
        Intrinsics.checkNotNullParameter(bookingNumber, "bookingNumber");
        Intrinsics.checkNotNullParameter(location, "location");
        return orderRepository.driverDelivering(bookingNumber, location);
    }

    /**
     * The flag picks the repository call. True calls driverBookingLiveLocationOn, and false calls
     * driverBookingLiveLocationOff for the same booking number.
     */
    public LiveData<Pair<Boolean, String>> loadBookingStatus(boolean isDelivered,
                                                                  String bookingNumber) {
        Intrinsics.checkNotNullParameter(bookingNumber, "bookingNumber");
        if (isDelivered) {
            return orderRepository.driverBookingLiveLocationOn(bookingNumber);
        } else {
            if (isDelivered) {
                throw new NoWhenBranchMatchedException();
            }
            return orderRepository.driverBookingLiveLocationOff(bookingNumber);
        }
    }

    public Boolean getLastResult() {
        return lastResult;
    }

    /**
     * Returns the repository's changeActiveStatus LiveData without touching the local active flag.
     */
    public LiveData<Boolean> observeUserReady() {
        return userRepository.changeActiveStatus();
    }

    /**
     * Accepts null, which returns getLastResult to the "never set" state.
     */
    public void setLastResult(Boolean result) {
        lastResult = result;
    }

    /**
     * Supplies the container used by the lazy preference lookup when this is not a KoinScopeComponent.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
