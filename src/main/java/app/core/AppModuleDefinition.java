package app.core;

import analytics.AnalyticsViewModel;

import app.balance.BalanceViewModel;
import app.booking.BookingViewModel;
import app.booking.BookingViewModel2;
import app.delivery.FilterViewModel;
import app.notifications.ui.SettingsViewModel;
import app.ui.account.AccountViewModel;

import cart.CartViewModel;

import checkout.CheckoutViewModel;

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
import com.squareup.moshi.Moshi;

import config.ConfigViewModel;

import favorites.FavoritesViewModel;

import image.ImageViewModel;

import java.util.List;
import java.util.concurrent.Executor;

import jh.e_2;
import jh.f_2;

import login.LoginViewModel;

import nc.a0_2;

import notification.NotificationViewModel;

import profile.ProfileViewModel;

import repo.AddressRepo;
import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.PromotionRepo;
import repo.UserRepo;

import review.ReviewViewModel;

import shipping.ShippingViewModel;

import splash.SplashViewModel;

import tracking.TrackingViewModel;

import wishlist.WishlistViewModel;

import yc.l_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Lists every dependency the app can resolve, each tied to a class token and to the definition
 * object that builds it.
 */
final class AppModuleDefinition extends m_2 implements l_2 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    AppModuleDefinition() {
        super(1);
    }

    /**
     * Entry point the module builder calls with the module being filled in; it only forwards to
     * defineModule.
     */
    @Override
    public Object t(Object module) {
        this.defineModule((nh.a_2) module);
        return a0_2.a;
    }

    /**
     * Adds one entry per class. Entries of kind Single are built once and then shared; entries of
     * kind Factory are built anew on every lookup. Each entry is keyed by its class token and the
     * module's default qualifier, so two entries for the same class overwrite or collide with each
     * other.
     */
    public final void defineModule(nh.a_2 $this$module) {
        // Fails fast if the module argument is null.
        k_2.f($this$module, "$this$module");
        MainAppDefinition mainAppDef = MainAppDefinition.INSTANCE;
        f_2 mainAppOptions = $this$module.e(false, false);
        jh.d_2 mainAppKind = jh.d_2.a;
        ph.a_2 mainAppQualifier = $this$module.b();
        List mainAppSecondary = oc.q_2.g();
        gd.d_2 mainAppClass = y_2.b(MainApp.class);
        // This kind is reused for every shared entry below, so each of those resolves to one
        // instance per container.
        e_2 singleKind = e_2.Single;
        // The 128 and the null after it are passed on every entry in this file; keep them the same
        // when adding an entry.
        jh.a_2 mainAppBean = new jh.a_2<>(mainAppQualifier, mainAppClass, null, mainAppDef, singleKind, mainAppSecondary, mainAppOptions, null, 128, null);
        nh.b_2.a($this$module.a(), mainAppBean);

        // Registered as a single instance, so the HTTP interceptor, the repositories and the view
        // models all read and clear the same preferences object.
        PreferencesStoreDefinition appPreferencesDef = PreferencesStoreDefinition.INSTANCE;
        f_2 appPreferencesOptions = $this$module.e(false, false);
        ph.a_2 appPreferencesQualifier = $this$module.b();
        List appPreferencesSecondary = oc.q_2.g();
        gd.d_2 appPreferencesClass = y_2.b(AppPreferences.class);
        jh.a_2 appPreferencesBean = new jh.a_2<>(appPreferencesQualifier, appPreferencesClass, null, appPreferencesDef, singleKind, appPreferencesSecondary, appPreferencesOptions, null, 128, null);
        nh.b_2.a($this$module.a(), appPreferencesBean);

        // Registered as a single instance, so every lookup gets the same one-thread executor and
        // submitted work runs one task at a time.
        SingleThreadExecutorDefinition executorDef = SingleThreadExecutorDefinition.INSTANCE;
        f_2 executorOptions = $this$module.e(false, false);
        ph.a_2 executorQualifier = $this$module.b();
        List executorSecondary = oc.q_2.g();
        gd.d_2 executorClass = y_2.b(Executor.class);
        jh.a_2 executorBean = new jh.a_2<>(executorQualifier, executorClass, null, executorDef, singleKind, executorSecondary, executorOptions, null, 128, null);
        nh.b_2.a($this$module.a(), executorBean);

        // The view models below are built with options from nh.a_2.f rather than e(false, false),
        // and each entry is also passed to ah.a_2.a after it is added.
        SearchViewModelDefinition accountViewModelDef = SearchViewModelDefinition.INSTANCE;
        f_2 accountViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 accountViewModelQualifier = $this$module.b();
        List accountViewModelSecondary = oc.q_2.g();
        gd.d_2 accountViewModelClass = y_2.b(AccountViewModel.class);
        // Every view model below uses this kind, so each lookup builds a new instance with freshly
        // resolved dependencies.
        e_2 factoryKind = e_2.Factory;
        jh.a_2 accountViewModelBean = new jh.a_2<>(accountViewModelQualifier, accountViewModelClass, null, accountViewModelDef, factoryKind, accountViewModelSecondary, accountViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), accountViewModelBean);
        ah.a_2.a(accountViewModelBean);

        AnalyticsViewModelDefinition analyticsViewModelDef = AnalyticsViewModelDefinition.INSTANCE;
        f_2 analyticsViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 analyticsViewModelQualifier = $this$module.b();
        List analyticsViewModelSecondary = oc.q_2.g();
        gd.d_2 analyticsViewModelClass = y_2.b(AnalyticsViewModel.class);
        jh.a_2 analyticsViewModelBean = new jh.a_2<>(analyticsViewModelQualifier, analyticsViewModelClass, null, analyticsViewModelDef, factoryKind, analyticsViewModelSecondary, analyticsViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), analyticsViewModelBean);
        ah.a_2.a(analyticsViewModelBean);

        WishlistViewModelDefinition wishlistViewModelDef = WishlistViewModelDefinition.INSTANCE;
        f_2 wishlistViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 wishlistViewModelQualifier = $this$module.b();
        List wishlistViewModelSecondary = oc.q_2.g();
        gd.d_2 wishlistViewModelClass = y_2.b(WishlistViewModel.class);
        jh.a_2 wishlistViewModelBean = new jh.a_2<>(wishlistViewModelQualifier, wishlistViewModelClass, null, wishlistViewModelDef, factoryKind, wishlistViewModelSecondary, wishlistViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), wishlistViewModelBean);
        ah.a_2.a(wishlistViewModelBean);

        ReviewViewModelDefinition reviewViewModelDef = ReviewViewModelDefinition.INSTANCE;
        f_2 reviewViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 reviewViewModelQualifier = $this$module.b();
        List reviewViewModelSecondary = oc.q_2.g();
        gd.d_2 reviewViewModelClass = y_2.b(ReviewViewModel.class);
        jh.a_2 reviewViewModelBean = new jh.a_2<>(reviewViewModelQualifier, reviewViewModelClass, null, reviewViewModelDef, factoryKind, reviewViewModelSecondary, reviewViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), reviewViewModelBean);
        ah.a_2.a(reviewViewModelBean);

        BannerViewModelDefinition balanceViewModelDef = BannerViewModelDefinition.INSTANCE;
        f_2 balanceViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 balanceViewModelQualifier = $this$module.b();
        List balanceViewModelSecondary = oc.q_2.g();
        gd.d_2 balanceViewModelClass = y_2.b(BalanceViewModel.class);
        jh.a_2 balanceViewModelBean = new jh.a_2<>(balanceViewModelQualifier, balanceViewModelClass, null, balanceViewModelDef, factoryKind, balanceViewModelSecondary, balanceViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), balanceViewModelBean);
        ah.a_2.a(balanceViewModelBean);

        ConfigViewModelDefinition configViewModelDef = ConfigViewModelDefinition.INSTANCE;
        f_2 configViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 configViewModelQualifier = $this$module.b();
        List configViewModelSecondary = oc.q_2.g();
        gd.d_2 configViewModelClass = y_2.b(ConfigViewModel.class);
        jh.a_2 configViewModelBean = new jh.a_2<>(configViewModelQualifier, configViewModelClass, null, configViewModelDef, factoryKind, configViewModelSecondary, configViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), configViewModelBean);
        ah.a_2.a(configViewModelBean);

        // Bound to app.booking2.HomeViewModel, not to the HomeViewModel in app.core registered
        // further down.
        ProfileViewModelDefinition bookingHomeViewModelDef = ProfileViewModelDefinition.INSTANCE;
        f_2 bookingHomeViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 bookingHomeViewModelQualifier = $this$module.b();
        List bookingHomeViewModelSecondary = oc.q_2.g();
        gd.d_2 bookingHomeViewModelClass = y_2.b(app.booking2.HomeViewModel.class);
        jh.a_2 bookingHomeViewModelBean = new jh.a_2<>(bookingHomeViewModelQualifier, bookingHomeViewModelClass, null, bookingHomeViewModelDef, factoryKind, bookingHomeViewModelSecondary, bookingHomeViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), bookingHomeViewModelBean);
        ah.a_2.a(bookingHomeViewModelBean);

        CartViewModelDefinition cartViewModelDef = CartViewModelDefinition.INSTANCE;
        f_2 cartViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 cartViewModelQualifier = $this$module.b();
        List cartViewModelSecondary = oc.q_2.g();
        gd.d_2 cartViewModelClass = y_2.b(CartViewModel.class);
        jh.a_2 cartViewModelBean = new jh.a_2<>(cartViewModelQualifier, cartViewModelClass, null, cartViewModelDef, factoryKind, cartViewModelSecondary, cartViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), cartViewModelBean);
        ah.a_2.a(cartViewModelBean);

        OrderViewModelDefinition bookingViewModelDef = OrderViewModelDefinition.INSTANCE;
        f_2 bookingViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 bookingViewModelQualifier = $this$module.b();
        List bookingViewModelSecondary = oc.q_2.g();
        gd.d_2 bookingViewModelClass = y_2.b(BookingViewModel.class);
        jh.a_2 bookingViewModelBean = new jh.a_2<>(bookingViewModelQualifier, bookingViewModelClass, null, bookingViewModelDef, factoryKind, bookingViewModelSecondary, bookingViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), bookingViewModelBean);
        ah.a_2.a(bookingViewModelBean);

        SettingsViewModelDefinition settingsViewModelDef = SettingsViewModelDefinition.INSTANCE;
        f_2 settingsViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 settingsViewModelQualifier = $this$module.b();
        List settingsViewModelSecondary = oc.q_2.g();
        gd.d_2 settingsViewModelClass = y_2.b(SettingsViewModel.class);
        jh.a_2 settingsViewModelBean = new jh.a_2<>(settingsViewModelQualifier, settingsViewModelClass, null, settingsViewModelDef, factoryKind, settingsViewModelSecondary, settingsViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), settingsViewModelBean);
        ah.a_2.a(settingsViewModelBean);

        // Bound to the HomeViewModel in this package; it is a different class from
        // app.booking2.HomeViewModel and home.HomeViewModel.
        ViewStateHolderDefinition homeViewModelDef = ViewStateHolderDefinition.INSTANCE;
        f_2 homeViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 homeViewModelQualifier = $this$module.b();
        List homeViewModelSecondary = oc.q_2.g();
        gd.d_2 homeViewModelClass = y_2.b(HomeViewModel.class);
        jh.a_2 homeViewModelBean = new jh.a_2<>(homeViewModelQualifier, homeViewModelClass, null, homeViewModelDef, factoryKind, homeViewModelSecondary, homeViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), homeViewModelBean);
        ah.a_2.a(homeViewModelBean);

        CheckoutViewModelDefinition checkoutViewModelDef = CheckoutViewModelDefinition.INSTANCE;
        f_2 checkoutViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 checkoutViewModelQualifier = $this$module.b();
        List checkoutViewModelSecondary = oc.q_2.g();
        gd.d_2 checkoutViewModelClass = y_2.b(CheckoutViewModel.class);
        jh.a_2 checkoutViewModelBean = new jh.a_2<>(checkoutViewModelQualifier, checkoutViewModelClass, null, checkoutViewModelDef, factoryKind, checkoutViewModelSecondary, checkoutViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), checkoutViewModelBean);
        ah.a_2.a(checkoutViewModelBean);

        // Bound to home.HomeViewModel, which needs a PageRepo.
        HomeViewModelDefinition homeScreenViewModelDef = HomeViewModelDefinition.INSTANCE;
        f_2 homeScreenViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 homeScreenViewModelQualifier = $this$module.b();
        List homeScreenViewModelSecondary = oc.q_2.g();
        gd.d_2 homeScreenViewModelClass = y_2.b(home.HomeViewModel.class);
        jh.a_2 homeScreenViewModelBean = new jh.a_2<>(homeScreenViewModelQualifier, homeScreenViewModelClass, null, homeScreenViewModelDef, factoryKind, homeScreenViewModelSecondary, homeScreenViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), homeScreenViewModelBean);
        ah.a_2.a(homeScreenViewModelBean);

        LoginViewModelDefinition loginViewModelDef = LoginViewModelDefinition.INSTANCE;
        f_2 loginViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 loginViewModelQualifier = $this$module.b();
        List loginViewModelSecondary = oc.q_2.g();
        gd.d_2 loginViewModelClass = y_2.b(LoginViewModel.class);
        jh.a_2 loginViewModelBean = new jh.a_2<>(loginViewModelQualifier, loginViewModelClass, null, loginViewModelDef, factoryKind, loginViewModelSecondary, loginViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), loginViewModelBean);
        ah.a_2.a(loginViewModelBean);

        CatalogViewModelDefinition profileViewModelDef = CatalogViewModelDefinition.INSTANCE;
        f_2 profileViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 profileViewModelQualifier = $this$module.b();
        List profileViewModelSecondary = oc.q_2.g();
        gd.d_2 profileViewModelClass = y_2.b(ProfileViewModel.class);
        jh.a_2 profileViewModelBean = new jh.a_2<>(profileViewModelQualifier, profileViewModelClass, null, profileViewModelDef, factoryKind, profileViewModelSecondary, profileViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), profileViewModelBean);
        ah.a_2.a(profileViewModelBean);

        ProductViewModelDefinition bookingViewModel2Def = ProductViewModelDefinition.INSTANCE;
        f_2 bookingViewModel2Options = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 bookingViewModel2Qualifier = $this$module.b();
        List bookingViewModel2Secondary = oc.q_2.g();
        gd.d_2 bookingViewModel2Class = y_2.b(BookingViewModel2.class);
        jh.a_2 bookingViewModel2Bean = new jh.a_2<>(bookingViewModel2Qualifier, bookingViewModel2Class, null, bookingViewModel2Def, factoryKind, bookingViewModel2Secondary, bookingViewModel2Options, null, 128, null);
        nh.b_2.a($this$module.a(), bookingViewModel2Bean);
        ah.a_2.a(bookingViewModel2Bean);

        ImageViewModelDefinition imageViewModelDef = ImageViewModelDefinition.INSTANCE;
        f_2 imageViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 imageViewModelQualifier = $this$module.b();
        List imageViewModelSecondary = oc.q_2.g();
        gd.d_2 imageViewModelClass = y_2.b(ImageViewModel.class);
        jh.a_2 imageViewModelBean = new jh.a_2<>(imageViewModelQualifier, imageViewModelClass, null, imageViewModelDef, factoryKind, imageViewModelSecondary, imageViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), imageViewModelBean);
        ah.a_2.a(imageViewModelBean);

        SplashViewModelDefinition splashViewModelDef = SplashViewModelDefinition.INSTANCE;
        f_2 splashViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 splashViewModelQualifier = $this$module.b();
        List splashViewModelSecondary = oc.q_2.g();
        gd.d_2 splashViewModelClass = y_2.b(SplashViewModel.class);
        jh.a_2 splashViewModelBean = new jh.a_2<>(splashViewModelQualifier, splashViewModelClass, null, splashViewModelDef, factoryKind, splashViewModelSecondary, splashViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), splashViewModelBean);
        ah.a_2.a(splashViewModelBean);

        // Registers AccountViewModel a second time, this time with the definition that takes only
        // a PageRepo.
        AccountViewModelDefinition accountScreenViewModelDef = AccountViewModelDefinition.INSTANCE;
        f_2 accountScreenViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 accountScreenViewModelQualifier = $this$module.b();
        List accountScreenViewModelSecondary = oc.q_2.g();
        gd.d_2 accountScreenViewModelClass = y_2.b(app.ui.account.AccountViewModel.class);
        jh.a_2 accountScreenViewModelBean = new jh.a_2<>(accountScreenViewModelQualifier, accountScreenViewModelClass, null, accountScreenViewModelDef, factoryKind, accountScreenViewModelSecondary, accountScreenViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), accountScreenViewModelBean);
        ah.a_2.a(accountScreenViewModelBean);

        NotificationViewModelDefinition notificationViewModelDef = NotificationViewModelDefinition.INSTANCE;
        f_2 notificationViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 notificationViewModelQualifier = $this$module.b();
        List notificationViewModelSecondary = oc.q_2.g();
        gd.d_2 notificationViewModelClass = y_2.b(NotificationViewModel.class);
        jh.a_2 notificationViewModelBean = new jh.a_2<>(notificationViewModelQualifier, notificationViewModelClass, null, notificationViewModelDef, factoryKind, notificationViewModelSecondary, notificationViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), notificationViewModelBean);
        ah.a_2.a(notificationViewModelBean);

        FavoritesViewModelDefinition favoritesViewModelDef = FavoritesViewModelDefinition.INSTANCE;
        f_2 favoritesViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 favoritesViewModelQualifier = $this$module.b();
        List favoritesViewModelSecondary = oc.q_2.g();
        gd.d_2 favoritesViewModelClass = y_2.b(FavoritesViewModel.class);
        jh.a_2 favoritesViewModelBean = new jh.a_2<>(favoritesViewModelQualifier, favoritesViewModelClass, null, favoritesViewModelDef, factoryKind, favoritesViewModelSecondary, favoritesViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), favoritesViewModelBean);
        ah.a_2.a(favoritesViewModelBean);

        ShippingViewModelDefinition shippingViewModelDef = ShippingViewModelDefinition.INSTANCE;
        f_2 shippingViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 shippingViewModelQualifier = $this$module.b();
        List shippingViewModelSecondary = oc.q_2.g();
        gd.d_2 shippingViewModelClass = y_2.b(ShippingViewModel.class);
        jh.a_2 shippingViewModelBean = new jh.a_2<>(shippingViewModelQualifier, shippingViewModelClass, null, shippingViewModelDef, factoryKind, shippingViewModelSecondary, shippingViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), shippingViewModelBean);
        ah.a_2.a(shippingViewModelBean);

        FilterViewModelDefinition filterViewModelDef = FilterViewModelDefinition.INSTANCE;
        f_2 filterViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 filterViewModelQualifier = $this$module.b();
        List filterViewModelSecondary = oc.q_2.g();
        gd.d_2 filterViewModelClass = y_2.b(FilterViewModel.class);
        jh.a_2 filterViewModelBean = new jh.a_2<>(filterViewModelQualifier, filterViewModelClass, null, filterViewModelDef, factoryKind, filterViewModelSecondary, filterViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), filterViewModelBean);
        ah.a_2.a(filterViewModelBean);

        TrackingViewModelDefinition trackingViewModelDef = TrackingViewModelDefinition.INSTANCE;
        f_2 trackingViewModelOptions = nh.a_2.f($this$module, false, false, 2, null);
        ph.a_2 trackingViewModelQualifier = $this$module.b();
        List trackingViewModelSecondary = oc.q_2.g();
        gd.d_2 trackingViewModelClass = y_2.b(TrackingViewModel.class);
        jh.a_2 trackingViewModelBean = new jh.a_2<>(trackingViewModelQualifier, trackingViewModelClass, null, trackingViewModelDef, factoryKind, trackingViewModelSecondary, trackingViewModelOptions, null, 128, null);
        nh.b_2.a($this$module.a(), trackingViewModelBean);
        ah.a_2.a(trackingViewModelBean);

        // The network stack below is built in this order: Moshi, then the HTTP client, then
        // Retrofit, which needs both, then the API interfaces, which are created from Retrofit.
        MoshiDefinition moshiDef = MoshiDefinition.INSTANCE;
        f_2 moshiOptions = $this$module.e(false, false);
        ph.a_2 moshiQualifier = $this$module.b();
        List moshiSecondary = oc.q_2.g();
        gd.d_2 moshiClass = y_2.b(Moshi.class);
        jh.a_2 moshiBean = new jh.a_2<>(moshiQualifier, moshiClass, null, moshiDef, singleKind, moshiSecondary, moshiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), moshiBean);

        HttpClientDefinition httpClientDef = HttpClientDefinition.INSTANCE;
        f_2 httpClientOptions = $this$module.e(false, false);
        ph.a_2 httpClientQualifier = $this$module.b();
        List httpClientSecondary = oc.q_2.g();
        gd.d_2 httpClientClass = y_2.b(fg.z_2.class);
        jh.a_2 httpClientBean = new jh.a_2<>(httpClientQualifier, httpClientClass, null, httpClientDef, singleKind, httpClientSecondary, httpClientOptions, null, 128, null);
        nh.b_2.a($this$module.a(), httpClientBean);

        // Retrofit is a single instance, so the base URL is read only once, on the first lookup;
        // later changes to the stored URL have no effect until the container is rebuilt.
        RetrofitDefinition retrofitDef = RetrofitDefinition.INSTANCE;
        f_2 retrofitOptions = $this$module.e(false, false);
        ph.a_2 retrofitQualifier = $this$module.b();
        List retrofitSecondary = oc.q_2.g();
        gd.d_2 retrofitClass = y_2.b(xh.u_2.class);
        jh.a_2 retrofitBean = new jh.a_2<>(retrofitQualifier, retrofitClass, null, retrofitDef, singleKind, retrofitSecondary, retrofitOptions, null, 128, null);
        nh.b_2.a($this$module.a(), retrofitBean);

        AddressApiDefinition addressApiDef = AddressApiDefinition.INSTANCE;
        f_2 addressApiOptions = $this$module.e(false, false);
        ph.a_2 addressApiQualifier = $this$module.b();
        List addressApiSecondary = oc.q_2.g();
        gd.d_2 addressApiClass = y_2.b(AddressApi.class);
        jh.a_2 addressApiBean = new jh.a_2<>(addressApiQualifier, addressApiClass, null, addressApiDef, singleKind, addressApiSecondary, addressApiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), addressApiBean);

        AuthApiDefinition authApiDef = AuthApiDefinition.INSTANCE;
        f_2 authApiOptions = $this$module.e(false, false);
        ph.a_2 authApiQualifier = $this$module.b();
        List authApiSecondary = oc.q_2.g();
        gd.d_2 authApiClass = y_2.b(AuthApi.class);
        jh.a_2 authApiBean = new jh.a_2<>(authApiQualifier, authApiClass, null, authApiDef, singleKind, authApiSecondary, authApiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), authApiBean);

        D2dApiDefinition d2dApiDef = D2dApiDefinition.INSTANCE;
        f_2 d2dApiOptions = $this$module.e(false, false);
        ph.a_2 d2dApiQualifier = $this$module.b();
        List d2dApiSecondary = oc.q_2.g();
        gd.d_2 d2dApiClass = y_2.b(D2dApi.class);
        jh.a_2 d2dApiBean = new jh.a_2<>(d2dApiQualifier, d2dApiClass, null, d2dApiDef, singleKind, d2dApiSecondary, d2dApiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), d2dApiBean);

        PromoApiDefinition promoApiDef = PromoApiDefinition.INSTANCE;
        f_2 promoApiOptions = $this$module.e(false, false);
        ph.a_2 promoApiQualifier = $this$module.b();
        List promoApiSecondary = oc.q_2.g();
        gd.d_2 promoApiClass = y_2.b(PromoApi.class);
        jh.a_2 promoApiBean = new jh.a_2<>(promoApiQualifier, promoApiClass, null, promoApiDef, singleKind, promoApiSecondary, promoApiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), promoApiBean);

        OrdersApiDefinition ordersApiDef = OrdersApiDefinition.INSTANCE;
        f_2 ordersApiOptions = $this$module.e(false, false);
        ph.a_2 ordersApiQualifier = $this$module.b();
        List ordersApiSecondary = oc.q_2.g();
        gd.d_2 ordersApiClass = y_2.b(OrdersApi.class);
        jh.a_2 ordersApiBean = new jh.a_2<>(ordersApiQualifier, ordersApiClass, null, ordersApiDef, singleKind, ordersApiSecondary, ordersApiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), ordersApiBean);

        PagesApiDefinition pagesApiDef = PagesApiDefinition.INSTANCE;
        f_2 pagesApiOptions = $this$module.e(false, false);
        ph.a_2 pagesApiQualifier = $this$module.b();
        List pagesApiSecondary = oc.q_2.g();
        gd.d_2 pagesApiClass = y_2.b(PagesApi.class);
        jh.a_2 pagesApiBean = new jh.a_2<>(pagesApiQualifier, pagesApiClass, null, pagesApiDef, singleKind, pagesApiSecondary, pagesApiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), pagesApiBean);

        UsersApiDefinition usersApiDef = UsersApiDefinition.INSTANCE;
        f_2 usersApiOptions = $this$module.e(false, false);
        ph.a_2 usersApiQualifier = $this$module.b();
        List usersApiSecondary = oc.q_2.g();
        gd.d_2 usersApiClass = y_2.b(UsersApi.class);
        jh.a_2 usersApiBean = new jh.a_2<>(usersApiQualifier, usersApiClass, null, usersApiDef, singleKind, usersApiSecondary, usersApiOptions, null, 128, null);
        nh.b_2.a($this$module.a(), usersApiBean);

        // The repositories are single instances that wrap the API interfaces registered above.
        AddressRepositoryDefinition addressRepoDef = AddressRepositoryDefinition.INSTANCE;
        f_2 addressRepoOptions = $this$module.e(false, false);
        ph.a_2 addressRepoQualifier = $this$module.b();
        List addressRepoSecondary = oc.q_2.g();
        gd.d_2 addressRepoClass = y_2.b(AddressRepo.class);
        jh.a_2 addressRepoBean = new jh.a_2<>(addressRepoQualifier, addressRepoClass, null, addressRepoDef, singleKind, addressRepoSecondary, addressRepoOptions, null, 128, null);
        nh.b_2.a($this$module.a(), addressRepoBean);

        RemoteDataSourceDefinition d2dRepoDef = RemoteDataSourceDefinition.INSTANCE;
        f_2 d2dRepoOptions = $this$module.e(false, false);
        ph.a_2 d2dRepoQualifier = $this$module.b();
        List d2dRepoSecondary = oc.q_2.g();
        gd.d_2 d2dRepoClass = y_2.b(D2dRepo.class);
        jh.a_2 d2dRepoBean = new jh.a_2<>(d2dRepoQualifier, d2dRepoClass, null, d2dRepoDef, singleKind, d2dRepoSecondary, d2dRepoOptions, null, 128, null);
        nh.b_2.a($this$module.a(), d2dRepoBean);

        PromoRepositoryDefinition promotionRepoDef = PromoRepositoryDefinition.INSTANCE;
        f_2 promotionRepoOptions = $this$module.e(false, false);
        ph.a_2 promotionRepoQualifier = $this$module.b();
        List promotionRepoSecondary = oc.q_2.g();
        gd.d_2 promotionRepoClass = y_2.b(PromotionRepo.class);
        jh.a_2 promotionRepoBean = new jh.a_2<>(promotionRepoQualifier, promotionRepoClass, null, promotionRepoDef, singleKind, promotionRepoSecondary, promotionRepoOptions, null, 128, null);
        nh.b_2.a($this$module.a(), promotionRepoBean);

        OrdersRepositoryDefinition orderRepoDef = OrdersRepositoryDefinition.INSTANCE;
        f_2 orderRepoOptions = $this$module.e(false, false);
        ph.a_2 orderRepoQualifier = $this$module.b();
        List orderRepoSecondary = oc.q_2.g();
        gd.d_2 orderRepoClass = y_2.b(OrderRepo.class);
        jh.a_2 orderRepoBean = new jh.a_2<>(orderRepoQualifier, orderRepoClass, null, orderRepoDef, singleKind, orderRepoSecondary, orderRepoOptions, null, 128, null);
        nh.b_2.a($this$module.a(), orderRepoBean);

        PagesRepositoryDefinition pageRepoDef = PagesRepositoryDefinition.INSTANCE;
        f_2 pageRepoOptions = $this$module.e(false, false);
        ph.a_2 pageRepoQualifier = $this$module.b();
        List pageRepoSecondary = oc.q_2.g();
        gd.d_2 pageRepoClass = y_2.b(PageRepo.class);
        jh.a_2 pageRepoBean = new jh.a_2<>(pageRepoQualifier, pageRepoClass, null, pageRepoDef, singleKind, pageRepoSecondary, pageRepoOptions, null, 128, null);
        nh.b_2.a($this$module.a(), pageRepoBean);

        AuthRepositoryDefinition userRepoDef = AuthRepositoryDefinition.INSTANCE;
        f_2 userRepoOptions = $this$module.e(false, false);
        ph.a_2 userRepoQualifier = $this$module.b();
        List userRepoSecondary = oc.q_2.g();
        gd.d_2 userRepoClass = y_2.b(UserRepo.class);
        jh.a_2 userRepoBean = new jh.a_2<>(userRepoQualifier, userRepoClass, null, userRepoDef, singleKind, userRepoSecondary, userRepoOptions, null, 128, null);
        nh.b_2.a($this$module.a(), userRepoBean);

        // These two model objects are single instances, so every consumer shares the same state
        // object.
        NavDestRefresherDefinition navDestRefresherDef = NavDestRefresherDefinition.INSTANCE;
        f_2 navDestRefresherOptions = $this$module.e(false, false);
        ph.a_2 navDestRefresherQualifier = $this$module.b();
        List navDestRefresherSecondary = oc.q_2.g();
        gd.d_2 navDestRefresherClass = y_2.b(NavDestRefresher.class);
        jh.a_2 navDestRefresherBean = new jh.a_2<>(navDestRefresherQualifier, navDestRefresherClass, null, navDestRefresherDef, singleKind, navDestRefresherSecondary, navDestRefresherOptions, null, 128, null);
        nh.b_2.a($this$module.a(), navDestRefresherBean);

        LoginDestinationDefinition loginDestinationDef = LoginDestinationDefinition.INSTANCE;
        f_2 loginDestinationOptions = $this$module.e(false, false);
        ph.a_2 loginDestinationQualifier = $this$module.b();
        List loginDestinationSecondary = oc.q_2.g();
        gd.d_2 loginDestinationClass = y_2.b(LoginDestination.class);
        jh.a_2 loginDestinationBean = new jh.a_2<>(loginDestinationQualifier, loginDestinationClass, null, loginDestinationDef, singleKind, loginDestinationSecondary, loginDestinationOptions, null, 128, null);
        nh.b_2.a($this$module.a(), loginDestinationBean);
    }
}
