/*
 * Fills a Koin module with the dependencies the app resolves. defineModule builds one
 * BeanDefinition per class, pairing a class key with the INSTANCE of a definition function, and
 * adds it to the module's definition set. The platform objects, preferences, executor, JSON, HTTP
 * and Retrofit layers, the generated API clients and the repositories are singles. The
 * screen-level classes are factories marked as view models. No definition runs at registration, so
 * the listed order need not follow the dependency chain: preferences and Moshi feed the HTTP
 * client and Retrofit, then the API clients, the repositories and the view models.
 */
package app.core;

import address.AddressViewModel;

import app.balance.BalanceViewModel;
import app.booking.BookingViewModel;
import app.booking.BookingViewModel2;
import app.delivery.DeliveryApi;
import app.delivery.DeliveryDetailViewModel;
import app.ui.account.AccountViewModel;

import bank.BankViewModel;

import com.d2d.driver.MainApp;
import com.d2d.driver.model.LoginDestination;
import com.d2d.driver.model.NavDestRefresher;
import com.d2d.driver.swagger.apis.AddressApi;
import com.d2d.driver.swagger.apis.AuthApi;
import com.d2d.driver.swagger.apis.D2dApi;
import com.d2d.driver.swagger.apis.OrdersApi;
import com.d2d.driver.swagger.apis.PagesApi;
import com.d2d.driver.swagger.apis.PromoApi;
import com.d2d.driver.swagger.apis.UsersApi;
import com.d2d.driver.ui.promo.PromoViewModel;
import com.squareup.moshi.Moshi;

import delivery.CompleteDeliveryViewModel;
import delivery.DeliveryViewModel;
import delivery.ReasonViewModel;

import image.ImageViewModel;

import java.util.List;
import java.util.concurrent.Executor;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import login.LoginViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import notification.NotificationViewModel;

import okhttp3.OkHttpClient;

import page.PageViewModel;

import profile.ProfileViewModel;

import repo.AddressRepo;
import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.PromotionRepo;
import repo.UserRepo;

import retrofit2.Retrofit;

import settings.SettingsViewModel;

import v4.MapViewModel;

import viewmodel.RefillBalanceViewModel;
import viewmodel.RegisterViewModel;

/**
 * Stands in for the Kotlin lambda handed to module(); Koin calls invoke once with the module under
 * construction.
 */
final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    AppModuleDefinition() {
        // Arity 1: the lambda takes only the Module receiver.
        super(1);
    }

    @Override
    public Object invoke(Object module) {
        this.defineModule((Module) module);
        return Unit.INSTANCE;
    }

    /**
     * Every entry follows one pattern: take the definition INSTANCE, options, the root-scope
     * qualifier, an empty secondary-type list and the class key; build the BeanDefinition and add
     * it. View model entries also call setIsViewModel.
     */
    public final void defineModule(Module $this$module) {
        // Throws at once on a null module, before any entry is added.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // MainApp single: returns the Android application object registered when Koin was started,
        // so resolving it needs an Android context at startup.
        MainAppDefinition mainAppDef = MainAppDefinition.INSTANCE;
        // With both flags false, the entry is built lazily on first request rather than at
        // startup, and it may not replace an earlier entry for the same class.
        Options mainAppOptions = $this$module.makeOptions(false, false);
        Definitions mainAppKind = Definitions.INSTANCE;
        // The root scope's qualifier places the entry in the root scope, so any scope in the app
        // can resolve it.
        Qualifier mainAppQualifier = $this$module.getRootScope();
        // An empty secondary-type list means the entry answers only to its primary class, not to
        // supertypes or interfaces of the object it returns.
        List mainAppSecondary = CollectionsKt.emptyList();
        // The class is the lookup key. The constructor below gets a null name qualifier, which
        // matches the get(class, null, null) calls the definition functions make.
        KClass mainAppClass = Reflection.getOrCreateKotlinClass(MainApp.class);
        // Kind.Single makes Koin call the definition once and hand the cached object to every
        // later lookup; every single below reuses this value.
        Kind singleKind = Kind.Single;
        // Every entry gets its own empty Properties; keep it so when adding an entry.
        BeanDefinition mainAppBean = new BeanDefinition<>(mainAppQualifier, mainAppClass, null, mainAppDef, singleKind, mainAppSecondary, mainAppOptions, new Properties());
        // With override off, Koin rejects a second entry for the same class and qualifier, so each
        // class may be registered only once here.
        ModuleKt.addDefinition($this$module.getDefinitions(), mainAppBean);

        // AppPreferences single, built from the Android context. The HTTP client, Retrofit,
        // UserRepo and several view models share this one object, so the HTTP client clearing the
        // token changes what all of them read.
        PreferencesStoreDefinition appPreferencesDef = PreferencesStoreDefinition.INSTANCE;
        Options appPreferencesOptions = $this$module.makeOptions(false, false);
        Qualifier appPreferencesQualifier = $this$module.getRootScope();
        List appPreferencesSecondary = CollectionsKt.emptyList();
        KClass appPreferencesClass = Reflection.getOrCreateKotlinClass(AppPreferences.class);
        BeanDefinition appPreferencesBean = new BeanDefinition<>(appPreferencesQualifier, appPreferencesClass, null, appPreferencesDef, singleKind, appPreferencesSecondary, appPreferencesOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), appPreferencesBean);

        // Executor single: one single-thread executor for the whole app, so tasks submitted
        // through it run one at a time in submission order.
        SingleThreadExecutorDefinition executorDef = SingleThreadExecutorDefinition.INSTANCE;
        Options executorOptions = $this$module.makeOptions(false, false);
        Qualifier executorQualifier = $this$module.getRootScope();
        List executorSecondary = CollectionsKt.emptyList();
        // Keyed only as Executor: because the secondary list is empty, the ExecutorService the
        // definition returns cannot be looked up under that type.
        KClass executorClass = Reflection.getOrCreateKotlinClass(Executor.class);
        BeanDefinition executorBean = new BeanDefinition<>(executorQualifier, executorClass, null, executorDef, singleKind, executorSecondary, executorOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), executorBean);

        // The view models below are built with the same options, and each entry is also marked
        // as a view model after it is added.
        SearchViewModelDefinition accountViewModelDef = SearchViewModelDefinition.INSTANCE;
        Options accountViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier accountViewModelQualifier = $this$module.getRootScope();
        List accountViewModelSecondary = CollectionsKt.emptyList();
        // AccountViewModel is built by SearchViewModelDefinition from AppPreferences and UserRepo;
        // only the definition passed here is used for this class key.
        KClass accountViewModelClass = Reflection.getOrCreateKotlinClass(AccountViewModel.class);
        // Kind.Factory makes Koin run the definition on every request, so each caller gets a new
        // view model while the repositories inside it stay shared singles.
        Kind factoryKind = Kind.Factory;
        BeanDefinition accountViewModelBean = new BeanDefinition<>(accountViewModelQualifier, accountViewModelClass, null, accountViewModelDef, factoryKind, accountViewModelSecondary, accountViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), accountViewModelBean);
        // setIsViewModel writes a mark into this entry's own Properties, which is why each entry
        // needs its own object: a shared one would mark the singles as well.
        ModuleExtKt.setIsViewModel(accountViewModelBean);

        // AddressViewModel, built by AnalyticsViewModelDefinition from the shared AddressRepo.
        AnalyticsViewModelDefinition analyticsViewModelDef = AnalyticsViewModelDefinition.INSTANCE;
        Options analyticsViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier analyticsViewModelQualifier = $this$module.getRootScope();
        List analyticsViewModelSecondary = CollectionsKt.emptyList();
        KClass analyticsViewModelClass = Reflection.getOrCreateKotlinClass(AddressViewModel.class);
        BeanDefinition analyticsViewModelBean = new BeanDefinition<>(analyticsViewModelQualifier, analyticsViewModelClass, null, analyticsViewModelDef, factoryKind, analyticsViewModelSecondary, analyticsViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), analyticsViewModelBean);
        ModuleExtKt.setIsViewModel(analyticsViewModelBean);

        // RefillBalanceViewModel, built by WishlistViewModelDefinition from D2dRepo.
        WishlistViewModelDefinition wishlistViewModelDef = WishlistViewModelDefinition.INSTANCE;
        Options wishlistViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier wishlistViewModelQualifier = $this$module.getRootScope();
        List wishlistViewModelSecondary = CollectionsKt.emptyList();
        KClass wishlistViewModelClass = Reflection.getOrCreateKotlinClass(RefillBalanceViewModel.class);
        BeanDefinition wishlistViewModelBean = new BeanDefinition<>(wishlistViewModelQualifier, wishlistViewModelClass, null, wishlistViewModelDef, factoryKind, wishlistViewModelSecondary, wishlistViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), wishlistViewModelBean);
        ModuleExtKt.setIsViewModel(wishlistViewModelBean);

        // DeliveryViewModel, built by ReviewViewModelDefinition from D2dRepo.
        ReviewViewModelDefinition reviewViewModelDef = ReviewViewModelDefinition.INSTANCE;
        Options reviewViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier reviewViewModelQualifier = $this$module.getRootScope();
        List reviewViewModelSecondary = CollectionsKt.emptyList();
        KClass reviewViewModelClass = Reflection.getOrCreateKotlinClass(DeliveryViewModel.class);
        BeanDefinition reviewViewModelBean = new BeanDefinition<>(reviewViewModelQualifier, reviewViewModelClass, null, reviewViewModelDef, factoryKind, reviewViewModelSecondary, reviewViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), reviewViewModelBean);
        ModuleExtKt.setIsViewModel(reviewViewModelBean);

        // BalanceViewModel, built by BannerViewModelDefinition from D2dRepo.
        BannerViewModelDefinition balanceViewModelDef = BannerViewModelDefinition.INSTANCE;
        Options balanceViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier balanceViewModelQualifier = $this$module.getRootScope();
        List balanceViewModelSecondary = CollectionsKt.emptyList();
        KClass balanceViewModelClass = Reflection.getOrCreateKotlinClass(BalanceViewModel.class);
        BeanDefinition balanceViewModelBean = new BeanDefinition<>(balanceViewModelQualifier, balanceViewModelClass, null, balanceViewModelDef, factoryKind, balanceViewModelSecondary, balanceViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), balanceViewModelBean);
        ModuleExtKt.setIsViewModel(balanceViewModelBean);

        // BankViewModel, built by ConfigViewModelDefinition from the same D2dRepo single as the
        // entries above.
        ConfigViewModelDefinition configViewModelDef = ConfigViewModelDefinition.INSTANCE;
        Options configViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier configViewModelQualifier = $this$module.getRootScope();
        List configViewModelSecondary = CollectionsKt.emptyList();
        KClass configViewModelClass = Reflection.getOrCreateKotlinClass(BankViewModel.class);
        BeanDefinition configViewModelBean = new BeanDefinition<>(configViewModelQualifier, configViewModelClass, null, configViewModelDef, factoryKind, configViewModelSecondary, configViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), configViewModelBean);
        ModuleExtKt.setIsViewModel(configViewModelBean);

        // app.booking2.HomeViewModel is keyed by its own class, which differs from the
        // HomeViewModel in this package registered below, so both entries coexist with override
        // off. ProfileViewModelDefinition builds it from D2dRepo, UserRepo, OrderRepo and
        // PageRepo.
        ProfileViewModelDefinition bookingHomeViewModelDef = ProfileViewModelDefinition.INSTANCE;
        Options bookingHomeViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier bookingHomeViewModelQualifier = $this$module.getRootScope();
        List bookingHomeViewModelSecondary = CollectionsKt.emptyList();
        KClass bookingHomeViewModelClass = Reflection.getOrCreateKotlinClass(app.booking2.HomeViewModel.class);
        BeanDefinition bookingHomeViewModelBean = new BeanDefinition<>(bookingHomeViewModelQualifier, bookingHomeViewModelClass, null, bookingHomeViewModelDef, factoryKind, bookingHomeViewModelSecondary, bookingHomeViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), bookingHomeViewModelBean);
        ModuleExtKt.setIsViewModel(bookingHomeViewModelBean);

        // CompleteDeliveryViewModel, built by CartViewModelDefinition from D2dRepo, OrderRepo and
        // PageRepo.
        CartViewModelDefinition cartViewModelDef = CartViewModelDefinition.INSTANCE;
        Options cartViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier cartViewModelQualifier = $this$module.getRootScope();
        List cartViewModelSecondary = CollectionsKt.emptyList();
        KClass cartViewModelClass = Reflection.getOrCreateKotlinClass(CompleteDeliveryViewModel.class);
        BeanDefinition cartViewModelBean = new BeanDefinition<>(cartViewModelQualifier, cartViewModelClass, null, cartViewModelDef, factoryKind, cartViewModelSecondary, cartViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), cartViewModelBean);
        ModuleExtKt.setIsViewModel(cartViewModelBean);

        // BookingViewModel, built by OrderViewModelDefinition from the same four repositories as
        // the booking2 HomeViewModel, in the order D2d, User, Order, Page.
        OrderViewModelDefinition bookingViewModelDef = OrderViewModelDefinition.INSTANCE;
        Options bookingViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier bookingViewModelQualifier = $this$module.getRootScope();
        List bookingViewModelSecondary = CollectionsKt.emptyList();
        KClass bookingViewModelClass = Reflection.getOrCreateKotlinClass(BookingViewModel.class);
        BeanDefinition bookingViewModelBean = new BeanDefinition<>(bookingViewModelQualifier, bookingViewModelClass, null, bookingViewModelDef, factoryKind, bookingViewModelSecondary, bookingViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), bookingViewModelBean);
        ModuleExtKt.setIsViewModel(bookingViewModelBean);

        // SettingsViewModel, built from PageRepo alone.
        SettingsViewModelDefinition settingsViewModelDef = SettingsViewModelDefinition.INSTANCE;
        Options settingsViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier settingsViewModelQualifier = $this$module.getRootScope();
        List settingsViewModelSecondary = CollectionsKt.emptyList();
        KClass settingsViewModelClass = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
        BeanDefinition settingsViewModelBean = new BeanDefinition<>(settingsViewModelQualifier, settingsViewModelClass, null, settingsViewModelDef, factoryKind, settingsViewModelSecondary, settingsViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), settingsViewModelBean);
        ModuleExtKt.setIsViewModel(settingsViewModelBean);

        // No import names HomeViewModel, so this class key is the one in app.core;
        // ViewStateHolderDefinition builds it with no dependencies.
        ViewStateHolderDefinition homeViewModelDef = ViewStateHolderDefinition.INSTANCE;
        Options homeViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier homeViewModelQualifier = $this$module.getRootScope();
        List homeViewModelSecondary = CollectionsKt.emptyList();
        KClass homeViewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        BeanDefinition homeViewModelBean = new BeanDefinition<>(homeViewModelQualifier, homeViewModelClass, null, homeViewModelDef, factoryKind, homeViewModelSecondary, homeViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), homeViewModelBean);
        ModuleExtKt.setIsViewModel(homeViewModelBean);

        // PromoViewModel, built by CheckoutViewModelDefinition; it is the only view model here
        // that uses PromotionRepo.
        CheckoutViewModelDefinition checkoutViewModelDef = CheckoutViewModelDefinition.INSTANCE;
        Options checkoutViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier checkoutViewModelQualifier = $this$module.getRootScope();
        List checkoutViewModelSecondary = CollectionsKt.emptyList();
        KClass checkoutViewModelClass = Reflection.getOrCreateKotlinClass(PromoViewModel.class);
        BeanDefinition checkoutViewModelBean = new BeanDefinition<>(checkoutViewModelQualifier, checkoutViewModelClass, null, checkoutViewModelDef, factoryKind, checkoutViewModelSecondary, checkoutViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), checkoutViewModelBean);
        ModuleExtKt.setIsViewModel(checkoutViewModelBean);

        // Bound to page.PageViewModel, which needs a PageRepo.
        HomeViewModelDefinition homeScreenViewModelDef = HomeViewModelDefinition.INSTANCE;
        Options homeScreenViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier homeScreenViewModelQualifier = $this$module.getRootScope();
        List homeScreenViewModelSecondary = CollectionsKt.emptyList();
        // The class key is PageViewModel even though the definition class is named
        // HomeViewModelDefinition; lookups match on the class key only.
        KClass homeScreenViewModelClass = Reflection.getOrCreateKotlinClass(PageViewModel.class);
        BeanDefinition homeScreenViewModelBean = new BeanDefinition<>(homeScreenViewModelQualifier, homeScreenViewModelClass, null, homeScreenViewModelDef, factoryKind, homeScreenViewModelSecondary, homeScreenViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), homeScreenViewModelBean);
        ModuleExtKt.setIsViewModel(homeScreenViewModelBean);

        // LoginViewModel, built from UserRepo, which in turn needs AuthApi, D2dApi and
        // AppPreferences.
        LoginViewModelDefinition loginViewModelDef = LoginViewModelDefinition.INSTANCE;
        Options loginViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier loginViewModelQualifier = $this$module.getRootScope();
        List loginViewModelSecondary = CollectionsKt.emptyList();
        KClass loginViewModelClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        BeanDefinition loginViewModelBean = new BeanDefinition<>(loginViewModelQualifier, loginViewModelClass, null, loginViewModelDef, factoryKind, loginViewModelSecondary, loginViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), loginViewModelBean);
        ModuleExtKt.setIsViewModel(loginViewModelBean);

        // ProfileViewModel, built by CatalogViewModelDefinition from AppPreferences, UserRepo and
        // D2dRepo.
        CatalogViewModelDefinition profileViewModelDef = CatalogViewModelDefinition.INSTANCE;
        Options profileViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier profileViewModelQualifier = $this$module.getRootScope();
        List profileViewModelSecondary = CollectionsKt.emptyList();
        KClass profileViewModelClass = Reflection.getOrCreateKotlinClass(ProfileViewModel.class);
        BeanDefinition profileViewModelBean = new BeanDefinition<>(profileViewModelQualifier, profileViewModelClass, null, profileViewModelDef, factoryKind, profileViewModelSecondary, profileViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), profileViewModelBean);
        ModuleExtKt.setIsViewModel(profileViewModelBean);

        // BookingViewModel2, built by ProductViewModelDefinition from OrderRepo and then D2dRepo.
        ProductViewModelDefinition bookingViewModel2Def = ProductViewModelDefinition.INSTANCE;
        Options bookingViewModel2Options = $this$module.makeOptions(false, false);
        Qualifier bookingViewModel2Qualifier = $this$module.getRootScope();
        List bookingViewModel2Secondary = CollectionsKt.emptyList();
        KClass bookingViewModel2Class = Reflection.getOrCreateKotlinClass(BookingViewModel2.class);
        BeanDefinition bookingViewModel2Bean = new BeanDefinition<>(bookingViewModel2Qualifier, bookingViewModel2Class, null, bookingViewModel2Def, factoryKind, bookingViewModel2Secondary, bookingViewModel2Options, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), bookingViewModel2Bean);
        ModuleExtKt.setIsViewModel(bookingViewModel2Bean);

        // ImageViewModel, built from AppPreferences and UserRepo, the same pair AccountViewModel
        // gets.
        ImageViewModelDefinition imageViewModelDef = ImageViewModelDefinition.INSTANCE;
        Options imageViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier imageViewModelQualifier = $this$module.getRootScope();
        List imageViewModelSecondary = CollectionsKt.emptyList();
        KClass imageViewModelClass = Reflection.getOrCreateKotlinClass(ImageViewModel.class);
        BeanDefinition imageViewModelBean = new BeanDefinition<>(imageViewModelQualifier, imageViewModelClass, null, imageViewModelDef, factoryKind, imageViewModelSecondary, imageViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), imageViewModelBean);
        ModuleExtKt.setIsViewModel(imageViewModelBean);

        // ReasonViewModel, built by SplashViewModelDefinition from OrderRepo.
        SplashViewModelDefinition splashViewModelDef = SplashViewModelDefinition.INSTANCE;
        Options splashViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier splashViewModelQualifier = $this$module.getRootScope();
        List splashViewModelSecondary = CollectionsKt.emptyList();
        KClass splashViewModelClass = Reflection.getOrCreateKotlinClass(ReasonViewModel.class);
        BeanDefinition splashViewModelBean = new BeanDefinition<>(splashViewModelQualifier, splashViewModelClass, null, splashViewModelDef, factoryKind, splashViewModelSecondary, splashViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), splashViewModelBean);
        ModuleExtKt.setIsViewModel(splashViewModelBean);

        // NotificationViewModel, built from D2dRepo.
        NotificationViewModelDefinition notificationViewModelDef = NotificationViewModelDefinition.INSTANCE;
        Options notificationViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier notificationViewModelQualifier = $this$module.getRootScope();
        List notificationViewModelSecondary = CollectionsKt.emptyList();
        KClass notificationViewModelClass = Reflection.getOrCreateKotlinClass(NotificationViewModel.class);
        BeanDefinition notificationViewModelBean = new BeanDefinition<>(notificationViewModelQualifier, notificationViewModelClass, null, notificationViewModelDef, factoryKind, notificationViewModelSecondary, notificationViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), notificationViewModelBean);
        ModuleExtKt.setIsViewModel(notificationViewModelBean);

        // RegisterViewModel, built by FavoritesViewModelDefinition from UserRepo and D2dRepo.
        FavoritesViewModelDefinition favoritesViewModelDef = FavoritesViewModelDefinition.INSTANCE;
        Options favoritesViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier favoritesViewModelQualifier = $this$module.getRootScope();
        List favoritesViewModelSecondary = CollectionsKt.emptyList();
        KClass favoritesViewModelClass = Reflection.getOrCreateKotlinClass(RegisterViewModel.class);
        BeanDefinition favoritesViewModelBean = new BeanDefinition<>(favoritesViewModelQualifier, favoritesViewModelClass, null, favoritesViewModelDef, factoryKind, favoritesViewModelSecondary, favoritesViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), favoritesViewModelBean);
        ModuleExtKt.setIsViewModel(favoritesViewModelBean);

        // MapViewModel, built by ShippingViewModelDefinition from OrderRepo and D2dRepo.
        ShippingViewModelDefinition shippingViewModelDef = ShippingViewModelDefinition.INSTANCE;
        Options shippingViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier shippingViewModelQualifier = $this$module.getRootScope();
        List shippingViewModelSecondary = CollectionsKt.emptyList();
        KClass shippingViewModelClass = Reflection.getOrCreateKotlinClass(MapViewModel.class);
        BeanDefinition shippingViewModelBean = new BeanDefinition<>(shippingViewModelQualifier, shippingViewModelClass, null, shippingViewModelDef, factoryKind, shippingViewModelSecondary, shippingViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), shippingViewModelBean);
        ModuleExtKt.setIsViewModel(shippingViewModelBean);

        // DeliveryDetailViewModel, built by FilterViewModelDefinition from D2dRepo, OrderRepo and
        // PageRepo.
        FilterViewModelDefinition filterViewModelDef = FilterViewModelDefinition.INSTANCE;
        Options filterViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier filterViewModelQualifier = $this$module.getRootScope();
        List filterViewModelSecondary = CollectionsKt.emptyList();
        KClass filterViewModelClass = Reflection.getOrCreateKotlinClass(DeliveryDetailViewModel.class);
        BeanDefinition filterViewModelBean = new BeanDefinition<>(filterViewModelQualifier, filterViewModelClass, null, filterViewModelDef, factoryKind, filterViewModelSecondary, filterViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), filterViewModelBean);
        ModuleExtKt.setIsViewModel(filterViewModelBean);

        // DeliveryApi, built by TrackingViewModelDefinition from D2dRepo, is registered like the
        // view models: a factory with the view-model mark, so each request builds a new one.
        TrackingViewModelDefinition trackingViewModelDef = TrackingViewModelDefinition.INSTANCE;
        Options trackingViewModelOptions = $this$module.makeOptions(false, false);
        Qualifier trackingViewModelQualifier = $this$module.getRootScope();
        List trackingViewModelSecondary = CollectionsKt.emptyList();
        KClass trackingViewModelClass = Reflection.getOrCreateKotlinClass(DeliveryApi.class);
        BeanDefinition trackingViewModelBean = new BeanDefinition<>(trackingViewModelQualifier, trackingViewModelClass, null, trackingViewModelDef, factoryKind, trackingViewModelSecondary, trackingViewModelOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), trackingViewModelBean);
        ModuleExtKt.setIsViewModel(trackingViewModelBean);

        // From here on, singles again. One Moshi with Kotlin reflection adapters serves Retrofit's
        // JSON converter.
        MoshiDefinition moshiDef = MoshiDefinition.INSTANCE;
        Options moshiOptions = $this$module.makeOptions(false, false);
        Qualifier moshiQualifier = $this$module.getRootScope();
        List moshiSecondary = CollectionsKt.emptyList();
        KClass moshiClass = Reflection.getOrCreateKotlinClass(Moshi.class);
        BeanDefinition moshiBean = new BeanDefinition<>(moshiQualifier, moshiClass, null, moshiDef, singleKind, moshiSecondary, moshiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), moshiBean);

        // One OkHttpClient behind every API client. It reads AppPreferences, so building it also
        // builds the preferences single.
        HttpClientDefinition httpClientDef = HttpClientDefinition.INSTANCE;
        Options httpClientOptions = $this$module.makeOptions(false, false);
        Qualifier httpClientQualifier = $this$module.getRootScope();
        List httpClientSecondary = CollectionsKt.emptyList();
        KClass httpClientClass = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
        BeanDefinition httpClientBean = new BeanDefinition<>(httpClientQualifier, httpClientClass, null, httpClientDef, singleKind, httpClientSecondary, httpClientOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), httpClientBean);

        // One Retrofit. Its base URL is read when it is first built, so a server URL stored in
        // preferences later does not change the cached instance.
        RetrofitDefinition retrofitDef = RetrofitDefinition.INSTANCE;
        Options retrofitOptions = $this$module.makeOptions(false, false);
        Qualifier retrofitQualifier = $this$module.getRootScope();
        List retrofitSecondary = CollectionsKt.emptyList();
        KClass retrofitClass = Reflection.getOrCreateKotlinClass(Retrofit.class);
        BeanDefinition retrofitBean = new BeanDefinition<>(retrofitQualifier, retrofitClass, null, retrofitDef, singleKind, retrofitSecondary, retrofitOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), retrofitBean);

        // The generated API clients are singles created from the one Retrofit, so they all share
        // its base URL, converters and HTTP client.
        AddressApiDefinition addressApiDef = AddressApiDefinition.INSTANCE;
        Options addressApiOptions = $this$module.makeOptions(false, false);
        Qualifier addressApiQualifier = $this$module.getRootScope();
        List addressApiSecondary = CollectionsKt.emptyList();
        KClass addressApiClass = Reflection.getOrCreateKotlinClass(AddressApi.class);
        BeanDefinition addressApiBean = new BeanDefinition<>(addressApiQualifier, addressApiClass, null, addressApiDef, singleKind, addressApiSecondary, addressApiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), addressApiBean);

        // AuthApi, used here only by UserRepo.
        AuthApiDefinition authApiDef = AuthApiDefinition.INSTANCE;
        Options authApiOptions = $this$module.makeOptions(false, false);
        Qualifier authApiQualifier = $this$module.getRootScope();
        List authApiSecondary = CollectionsKt.emptyList();
        KClass authApiClass = Reflection.getOrCreateKotlinClass(AuthApi.class);
        BeanDefinition authApiBean = new BeanDefinition<>(authApiQualifier, authApiClass, null, authApiDef, singleKind, authApiSecondary, authApiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), authApiBean);

        // D2dApi is used by both D2dRepo and UserRepo; as a single, both receive the same client
        // object.
        D2dApiDefinition d2dApiDef = D2dApiDefinition.INSTANCE;
        Options d2dApiOptions = $this$module.makeOptions(false, false);
        Qualifier d2dApiQualifier = $this$module.getRootScope();
        List d2dApiSecondary = CollectionsKt.emptyList();
        KClass d2dApiClass = Reflection.getOrCreateKotlinClass(D2dApi.class);
        BeanDefinition d2dApiBean = new BeanDefinition<>(d2dApiQualifier, d2dApiClass, null, d2dApiDef, singleKind, d2dApiSecondary, d2dApiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), d2dApiBean);

        // PromoApi, feeding PromotionRepo.
        PromoApiDefinition promoApiDef = PromoApiDefinition.INSTANCE;
        Options promoApiOptions = $this$module.makeOptions(false, false);
        Qualifier promoApiQualifier = $this$module.getRootScope();
        List promoApiSecondary = CollectionsKt.emptyList();
        KClass promoApiClass = Reflection.getOrCreateKotlinClass(PromoApi.class);
        BeanDefinition promoApiBean = new BeanDefinition<>(promoApiQualifier, promoApiClass, null, promoApiDef, singleKind, promoApiSecondary, promoApiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), promoApiBean);

        // OrdersApi, feeding OrderRepo.
        OrdersApiDefinition ordersApiDef = OrdersApiDefinition.INSTANCE;
        Options ordersApiOptions = $this$module.makeOptions(false, false);
        Qualifier ordersApiQualifier = $this$module.getRootScope();
        List ordersApiSecondary = CollectionsKt.emptyList();
        KClass ordersApiClass = Reflection.getOrCreateKotlinClass(OrdersApi.class);
        BeanDefinition ordersApiBean = new BeanDefinition<>(ordersApiQualifier, ordersApiClass, null, ordersApiDef, singleKind, ordersApiSecondary, ordersApiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), ordersApiBean);

        // PagesApi, feeding PageRepo.
        PagesApiDefinition pagesApiDef = PagesApiDefinition.INSTANCE;
        Options pagesApiOptions = $this$module.makeOptions(false, false);
        Qualifier pagesApiQualifier = $this$module.getRootScope();
        List pagesApiSecondary = CollectionsKt.emptyList();
        KClass pagesApiClass = Reflection.getOrCreateKotlinClass(PagesApi.class);
        BeanDefinition pagesApiBean = new BeanDefinition<>(pagesApiQualifier, pagesApiClass, null, pagesApiDef, singleKind, pagesApiSecondary, pagesApiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), pagesApiBean);

        // UsersApi, feeding D2dRepo alongside D2dApi.
        UsersApiDefinition usersApiDef = UsersApiDefinition.INSTANCE;
        Options usersApiOptions = $this$module.makeOptions(false, false);
        Qualifier usersApiQualifier = $this$module.getRootScope();
        List usersApiSecondary = CollectionsKt.emptyList();
        KClass usersApiClass = Reflection.getOrCreateKotlinClass(UsersApi.class);
        BeanDefinition usersApiBean = new BeanDefinition<>(usersApiQualifier, usersApiClass, null, usersApiDef, singleKind, usersApiSecondary, usersApiOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), usersApiBean);

        // Repositories are singles too; AddressRepo wraps AddressApi.
        AddressRepositoryDefinition addressRepoDef = AddressRepositoryDefinition.INSTANCE;
        Options addressRepoOptions = $this$module.makeOptions(false, false);
        Qualifier addressRepoQualifier = $this$module.getRootScope();
        List addressRepoSecondary = CollectionsKt.emptyList();
        KClass addressRepoClass = Reflection.getOrCreateKotlinClass(AddressRepo.class);
        BeanDefinition addressRepoBean = new BeanDefinition<>(addressRepoQualifier, addressRepoClass, null, addressRepoDef, singleKind, addressRepoSecondary, addressRepoOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), addressRepoBean);

        // D2dRepo, built by RemoteDataSourceDefinition from D2dApi and UsersApi; most of the
        // factory entries above depend on it.
        RemoteDataSourceDefinition d2dRepoDef = RemoteDataSourceDefinition.INSTANCE;
        Options d2dRepoOptions = $this$module.makeOptions(false, false);
        Qualifier d2dRepoQualifier = $this$module.getRootScope();
        List d2dRepoSecondary = CollectionsKt.emptyList();
        KClass d2dRepoClass = Reflection.getOrCreateKotlinClass(D2dRepo.class);
        BeanDefinition d2dRepoBean = new BeanDefinition<>(d2dRepoQualifier, d2dRepoClass, null, d2dRepoDef, singleKind, d2dRepoSecondary, d2dRepoOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), d2dRepoBean);

        // PromotionRepo, built by PromoRepositoryDefinition from PromoApi.
        PromoRepositoryDefinition promotionRepoDef = PromoRepositoryDefinition.INSTANCE;
        Options promotionRepoOptions = $this$module.makeOptions(false, false);
        Qualifier promotionRepoQualifier = $this$module.getRootScope();
        List promotionRepoSecondary = CollectionsKt.emptyList();
        KClass promotionRepoClass = Reflection.getOrCreateKotlinClass(PromotionRepo.class);
        BeanDefinition promotionRepoBean = new BeanDefinition<>(promotionRepoQualifier, promotionRepoClass, null, promotionRepoDef, singleKind, promotionRepoSecondary, promotionRepoOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), promotionRepoBean);

        // OrderRepo, built by OrdersRepositoryDefinition from OrdersApi.
        OrdersRepositoryDefinition orderRepoDef = OrdersRepositoryDefinition.INSTANCE;
        Options orderRepoOptions = $this$module.makeOptions(false, false);
        Qualifier orderRepoQualifier = $this$module.getRootScope();
        List orderRepoSecondary = CollectionsKt.emptyList();
        KClass orderRepoClass = Reflection.getOrCreateKotlinClass(OrderRepo.class);
        BeanDefinition orderRepoBean = new BeanDefinition<>(orderRepoQualifier, orderRepoClass, null, orderRepoDef, singleKind, orderRepoSecondary, orderRepoOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), orderRepoBean);

        // PageRepo, built by PagesRepositoryDefinition from PagesApi.
        PagesRepositoryDefinition pageRepoDef = PagesRepositoryDefinition.INSTANCE;
        Options pageRepoOptions = $this$module.makeOptions(false, false);
        Qualifier pageRepoQualifier = $this$module.getRootScope();
        List pageRepoSecondary = CollectionsKt.emptyList();
        KClass pageRepoClass = Reflection.getOrCreateKotlinClass(PageRepo.class);
        BeanDefinition pageRepoBean = new BeanDefinition<>(pageRepoQualifier, pageRepoClass, null, pageRepoDef, singleKind, pageRepoSecondary, pageRepoOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), pageRepoBean);

        // UserRepo, built by AuthRepositoryDefinition from AuthApi, D2dApi and AppPreferences.
        AuthRepositoryDefinition userRepoDef = AuthRepositoryDefinition.INSTANCE;
        Options userRepoOptions = $this$module.makeOptions(false, false);
        Qualifier userRepoQualifier = $this$module.getRootScope();
        List userRepoSecondary = CollectionsKt.emptyList();
        KClass userRepoClass = Reflection.getOrCreateKotlinClass(UserRepo.class);
        BeanDefinition userRepoBean = new BeanDefinition<>(userRepoQualifier, userRepoClass, null, userRepoDef, singleKind, userRepoSecondary, userRepoOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), userRepoBean);

        // NavDestRefresher single with no dependencies; every requester shares one object.
        NavDestRefresherDefinition navDestRefresherDef = NavDestRefresherDefinition.INSTANCE;
        Options navDestRefresherOptions = $this$module.makeOptions(false, false);
        Qualifier navDestRefresherQualifier = $this$module.getRootScope();
        List navDestRefresherSecondary = CollectionsKt.emptyList();
        KClass navDestRefresherClass = Reflection.getOrCreateKotlinClass(NavDestRefresher.class);
        BeanDefinition navDestRefresherBean = new BeanDefinition<>(navDestRefresherQualifier, navDestRefresherClass, null, navDestRefresherDef, singleKind, navDestRefresherSecondary, navDestRefresherOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), navDestRefresherBean);

        // LoginDestination single holding -1 and its own MutableLiveData. Because it is a single,
        // every requester observes the same LiveData.
        LoginDestinationDefinition loginDestinationDef = LoginDestinationDefinition.INSTANCE;
        Options loginDestinationOptions = $this$module.makeOptions(false, false);
        Qualifier loginDestinationQualifier = $this$module.getRootScope();
        List loginDestinationSecondary = CollectionsKt.emptyList();
        KClass loginDestinationClass = Reflection.getOrCreateKotlinClass(LoginDestination.class);
        BeanDefinition loginDestinationBean = new BeanDefinition<>(loginDestinationQualifier, loginDestinationClass, null, loginDestinationDef, singleKind, loginDestinationSecondary, loginDestinationOptions, new Properties());
        ModuleKt.addDefinition($this$module.getDefinitions(), loginDestinationBean);
    }
}
