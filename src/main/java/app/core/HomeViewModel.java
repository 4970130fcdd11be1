/*
 * Supplies LiveData of accepted bookings and of single settings from two repositories, and reports
 * whether a session token is stored in AppPreferences. The four dependencies are each resolved
 * from Koin lazily, on the first call of their private getter, so the global Koin must be started
 * by then rather than at construction. navigationEvents is a Unit-valued LiveData that carries no
 * data. It is exposed as MutableLiveData, so code holding this ViewModel can both post to it and
 * observe it.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.d2d.driver.swagger.models.BookingDto;
import com.d2d.driver.swagger.models.BookingStatus;
import com.d2d.driver.swagger.models.SettingDto;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

import repo.D2dRepo;
import repo.PageRepo;
import repo.UserRepo;

import org.koin.mp.KoinPlatformTools;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;

public final class HomeViewModel extends ViewModel implements KoinComponent {
    private final Lazy appPreferences;
    private final Lazy bookingRepository;
    private final D2dRepo getBookingRepository() {
        return (D2dRepo) bookingRepository.getValue();
    }

    private final Lazy settingsRepository;
    private final PageRepo getSettingsRepository() {
        return (PageRepo) settingsRepository.getValue();
    }

    private final Lazy remoteService;
    private final AppPreferences getAppPreferences() {
        return (AppPreferences) appPreferences.getValue();
    }

    /**
     * Created empty, so observers receive nothing until a value is first set or posted.
     */
    private final MutableLiveData<Unit> navigationEvents;

    /**
     * Only Lazy wrappers are built here, and no Koin lookup happens during construction. Each
     * wrapper resolves its type from this ViewModel's scope if it is a KoinScopeComponent, and
     * from the root scope otherwise.
     */
    public HomeViewModel() {
        KoinPlatformTools eager = KoinPlatformTools.INSTANCE;
        final Qualifier settingsQualifier = null;
        final Function0<DefinitionParameters> settingsParameters = null;
        // Each lazy value uses the default lazy mode. Null qualifiers and parameters select the
        // default definition of each type.
        this.settingsRepository = LazyKt.lazy(eager.defaultLazyMode(), new Function0<PageRepo>() {
            @Override
            public PageRepo invoke() {
                // A KoinScopeComponent supplies its own scope; otherwise the root scope of the global
                // Koin is used.
                KoinComponent koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinScopeComponent ? ((KoinScopeComponent) koinAware).getScope() : koinAware.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PageRepo.class), settingsQualifier, settingsParameters);
            }
        });
        final Qualifier bookingQualifier = null;
        final Function0<DefinitionParameters> bookingParameters = null;
        this.bookingRepository = LazyKt.lazy(eager.defaultLazyMode(), new Function0<D2dRepo>() {
            @Override
            public D2dRepo invoke() {
                KoinComponent koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinScopeComponent ? ((KoinScopeComponent) koinAware).getScope() : koinAware.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(D2dRepo.class), bookingQualifier, bookingParameters);
            }
        });
        final Qualifier remoteQualifier = null;
        final Function0<DefinitionParameters> remoteParameters = null;
        this.remoteService = LazyKt.lazy(eager.defaultLazyMode(), new Function0<UserRepo>() {
            @Override
            public UserRepo invoke() {
                KoinComponent koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinScopeComponent ? ((KoinScopeComponent) koinAware).getScope() : koinAware.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(UserRepo.class), remoteQualifier, remoteParameters);
            }
        });
        final Qualifier preferencesQualifier = null;
        final Function0<DefinitionParameters> preferencesParameters = null;
        this.appPreferences = LazyKt.lazy(eager.defaultLazyMode(), new Function0<AppPreferences>() {
            @Override
            public AppPreferences invoke() {
                KoinComponent koinAware = HomeViewModel.this;
                return (koinAware instanceof KoinScopeComponent ? ((KoinScopeComponent) koinAware).getScope() : koinAware.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AppPreferences.class), preferencesQualifier, preferencesParameters);
            }
        });
        this.navigationEvents = new MutableLiveData<>();
    }

    /**
     * Each call asks the booking repository anew, passing a one-element status list that holds
     * only the accepted status.
     */
    public final LiveData<List<BookingDto>> getAcceptedBookings() {
        // 50 is the repository's default limit
        return getBookingRepository().getDriverBookingListLive(50, CollectionsKt.listOf(BookingStatus.ACCEPTED.getStatus()));
    }

    public final MutableLiveData<Unit> getNavigationEvents() {
        return this.navigationEvents;
    }

    /**
     * A null key fails the Intrinsics check before the repository is reached. Otherwise the key is
     * forwarded unchanged.
     */
    public final LiveData<SettingDto> getSetting(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getSettingsRepository().getSetting(str);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Only null counts as missing, so an empty-string token reports true. The first call resolves
     * AppPreferences from Koin.
     */
    public final boolean hasSessionToken() {
        return getAppPreferences().getSessionToken() != null;
    }
}
