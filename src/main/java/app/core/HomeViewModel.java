package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

import com.d2d.driver.swagger.models.BookingDto;
import com.d2d.driver.swagger.models.BookingStatus;
import com.d2d.driver.swagger.models.SettingDto;

import component.KoinAware;
import component.KoinHolder;

import java.util.List;

import runtime.Lazies;
import runtime.LazyValue;
import runtime.VoidValue;

import collections.CollectionUtils;

import qualifier.Qualifier;

import repo.D2dRepo;
import repo.PageRepo;
import repo.UserRepo;

import platform.KoinContext;

import functions.Provider;

import internal.Checks;
import internal.Reflect;

import container.KoinInstance;

/**
 * Resolves its repositories and preferences from Koin lazily, so constructing the ViewModel
 * performs no lookups.
 */
public final class HomeViewModel extends ViewModel implements KoinAware {
    private final LazyValue appPreferences;
    private final LazyValue bookingRepository;
    private final D2dRepo getBookingRepository() {
        return (D2dRepo) bookingRepository.getValue();
    }

    private final LazyValue settingsRepository;
    private final PageRepo getSettingsRepository() {
        return (PageRepo) settingsRepository.getValue();
    }

    private final LazyValue remoteService;
    private final AppPreferences getAppPreferences() {
        return (AppPreferences) appPreferences.getValue();
    }

    private final g0_2<VoidValue> navigationEvents;

    public HomeViewModel() {
        KoinContext eager = KoinContext.INSTANCE;
        final Qualifier settingsQualifier = null;
        final Provider<Object> settingsParameters = null;
        // Each lazy value uses the default context. Null qualifiers and parameters select the
        // default definition of each type.
        this.settingsRepository = Lazies.lazy(eager.defaultContext(), new Provider<PageRepo>() {
            @Override
            public PageRepo invoke() {
                // A KoinHolder supplies its own container; otherwise the root scope of the global
                // Koin is used.
                KoinAware koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinHolder ? ((KoinHolder) koinAware).koinInstance() : koinAware.getKoin().registry().rootScope()).resolve(Reflect.getOrCreateKotlinClass(PageRepo.class), settingsQualifier, settingsParameters);
            }
        });
        final Qualifier bookingQualifier = null;
        final Provider<Object> bookingParameters = null;
        this.bookingRepository = Lazies.lazy(eager.defaultContext(), new Provider<D2dRepo>() {
            @Override
            public D2dRepo invoke() {
                KoinAware koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinHolder ? ((KoinHolder) koinAware).koinInstance() : koinAware.getKoin().registry().rootScope()).resolve(Reflect.getOrCreateKotlinClass(D2dRepo.class), bookingQualifier, bookingParameters);
            }
        });
        final Qualifier remoteQualifier = null;
        final Provider<Object> remoteParameters = null;
        this.remoteService = Lazies.lazy(eager.defaultContext(), new Provider<UserRepo>() {
            @Override
            public UserRepo invoke() {
                KoinAware koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinHolder ? ((KoinHolder) koinAware).koinInstance() : koinAware.getKoin().registry().rootScope()).resolve(Reflect.getOrCreateKotlinClass(UserRepo.class), remoteQualifier, remoteParameters);
            }
        });
        final Qualifier preferencesQualifier = null;
        final Provider<Object> preferencesParameters = null;
        this.appPreferences = Lazies.lazy(eager.defaultContext(), new Provider<AppPreferences>() {
            @Override
            public AppPreferences invoke() {
                KoinAware koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinHolder ? ((KoinHolder) koinAware).koinInstance() : koinAware.getKoin().registry().rootScope()).resolve(Reflect.getOrCreateKotlinClass(AppPreferences.class), preferencesQualifier, preferencesParameters);
            }
        });
        this.navigationEvents = new g0_2<>();
    }

    /**
     * Requests bookings filtered on the ACCEPTED status string alone.
     */
    public final LiveData<List<BookingDto>> getAcceptedBookings() {
        // mask 1 leaves the first argument at its default
        return D2dRepo.getBookings$default(getBookingRepository(), 0, CollectionUtils.listOf(BookingStatus.ACCEPTED.getStatus()), 1, null);
    }

    /**
     * Returns the mutable instance itself, so callers can both observe and post events.
     */
    public final g0_2<VoidValue> getNavigationEvents() {
        return this.navigationEvents;
    }

    /**
     * A null key is rejected by checkParam before the repository is touched.
     */
    public final LiveData<SettingDto> getSetting(String str) {
        Checks.checkParam(str, "key");
        return getSettingsRepository().getSetting(str);
    }

    @Override
    public KoinInstance getKoin() {
        return KoinAware.Companion.koinOf(this);
    }

    /**
     * Only null counts as missing, so an empty token still returns true.
     */
    public final boolean hasSessionToken() {
        return getAppPreferences().getSessionToken2() != null;
    }
}
