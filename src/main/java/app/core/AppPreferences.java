/*
 * Holds the app's small persisted settings and the list of viewed booking ids. String, number and
 * flag values such as the server address, session token, working hours and identifiers are read
 * and written through PreferenceDelegate instances. The viewed-bookings list is stored directly as
 * JSON under the "viewedBookings" key of the private "app_prefs" file. The JSON is converted with
 * a Moshi instance fetched from Koin on first use, so Koin must be running before any
 * viewed-bookings call but not before construction. Saving appends to the stored list and keeps
 * the newest 100 ids. Clearing writes an empty list stamped with the current time rather than
 * removing the key.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.common.PreferenceDelegate;

import com.d2d.driver.model.ViewedBookings;
import com.d2d.driver.model.ViewedBookingsJsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.reflect.KProperty;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import org.koin.core.Koin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import kotlin.LazyKt;
import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import org.koin.mp.KoinPlatformTools;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

/**
 * Wraps the private "app_prefs" preferences file. It is a KoinComponent so that Moshi can be looked up
 * from Koin the first time viewed bookings are read or written.
 */
public final class AppPreferences implements KoinComponent {
    // one slot more than there are delegated properties; the last one stays empty
    static final KProperty[] PROPERTY_DELEGATES = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "welcomeDisplayed", "getWelcomeDisplayed()Ljava/lang/Boolean;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "serverUrl", "getServerUrl()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "deviceUUID", "getDeviceUUID()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "firebaseInstanceId", "getFirebaseInstanceId()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "appVersionName", "getAppVersionName()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "appPackageName", "getAppPackageName()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "sessionToken", "getSessionToken()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "videoPosition", "getVideoPosition()Ljava/lang/Long;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "locationStart", "getLocationStart()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "startHour", "getStartHour()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "endHour", "getEndHour()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "locationUpdatesInterval", "getLocationUpdatesInterval()J")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "installationId", "getInstallationId()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPreferences.class), "driverOwnerId", "getDriverOwnerId()Ljava/lang/String;")), null};
    /**
     * Each delegate is paired with the PROPERTY_DELEGATES entry of the same property name. The
     * getters and setters below pass that entry by array index, so reordering the array would hand
     * a delegate a different property.
     */
    private final PreferenceDelegate appPackageNameProperty;
    private final PreferenceDelegate appVersionNameProperty;
    private final PreferenceDelegate deviceUuidProperty;
    private final PreferenceDelegate driverOwnerIdProperty;
    private final PreferenceDelegate endHourProperty;
    private final PreferenceDelegate firebaseInstanceIdProperty;
    private final PreferenceDelegate installationIdProperty;
    /**
     * Wraps the Koin lookup of Moshi built in the constructor; it stays unresolved until moshi()
     * is first called.
     */
    private final Lazy moshi;
    /**
     * The same file that holds "viewedBookings" is exposed through getPreferences, so direct edits
     * by callers share keys with this class.
     */
    private final SharedPreferences preferences;
    private final PreferenceDelegate serverUrlProperty;
    private final PreferenceDelegate sessionTokenProperty;
    private final PreferenceDelegate startHourProperty;

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is MODE_PRIVATE. Only the application context's preferences are kept; the passed
        // context itself is not stored.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("app_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(\"app_prefs\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        // welcomeDisplayed: created but not kept
        new PreferenceDelegate<>();
        this.serverUrlProperty = new PreferenceDelegate<>();
        this.deviceUuidProperty = new PreferenceDelegate<>();
        this.firebaseInstanceIdProperty = new PreferenceDelegate<>();
        this.appVersionNameProperty = new PreferenceDelegate<>();
        this.appPackageNameProperty = new PreferenceDelegate<>();
        this.sessionTokenProperty = new PreferenceDelegate<>();
        // videoPosition and locationStart: created but not kept
        new PreferenceDelegate<>();
        new PreferenceDelegate<>();
        this.startHourProperty = new PreferenceDelegate<>();
        this.endHourProperty = new PreferenceDelegate<>();
        // locationUpdatesInterval: created but not kept
        new PreferenceDelegate<>();
        this.installationIdProperty = new PreferenceDelegate<>();
        this.driverOwnerIdProperty = new PreferenceDelegate<>();
        KoinPlatformTools eager = KoinPlatformTools.INSTANCE;
        final Qualifier qualifier = null;
        final Function0<org.koin.core.parameter.DefinitionParameters> parameters = null;
        // Nothing is looked up here. The function runs on the first moshi() call, and the Lazy
        // caches its result for the life of this object.
        this.moshi = LazyKt.lazy(eager.defaultLazyMode(), new Function0<Object>() {
            @Override
            public Object invoke() {
                KoinComponent koinAware = AppPreferences.this;
                // A KoinScopeComponent supplies its own scope; anything else uses the root scope. A
                // null qualifier and null parameters select the default Moshi definition.
                return (koinAware instanceof KoinScopeComponent ? ((KoinScopeComponent) koinAware).getScope() : koinAware.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Moshi.class), qualifier, parameters);
            }
        });
    }

    /**
     * Index 5 is the appPackageName entry. Every getter and setter in this class uses the index
     * whose entry matches its own property name.
     */
    public final String getAppPackageName() {
        return (String) this.appPackageNameProperty.getValue(this, PROPERTY_DELEGATES[5]);
    }

    public final String getAppVersionName() {
        return (String) this.appVersionNameProperty.getValue(this, PROPERTY_DELEGATES[4]);
    }

    public final String getDeviceUUID() {
        return (String) this.deviceUuidProperty.getValue(this, PROPERTY_DELEGATES[2]);
    }

    public final String getDriverOwnerId() {
        return (String) this.driverOwnerIdProperty.getValue(this, PROPERTY_DELEGATES[13]);
    }

    /**
     * Uses the interface default, which returns the global Koin context; the Moshi lookup resolves
     * from it because this class is not a KoinScopeComponent.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final String getEndHour() {
        return (String) this.endHourProperty.getValue(this, PROPERTY_DELEGATES[10]);
    }

    public final String getFirebaseInstanceId() {
        return (String) this.firebaseInstanceIdProperty.getValue(this, PROPERTY_DELEGATES[3]);
    }

    public final String getInstallationId() {
        return (String) this.installationIdProperty.getValue(this, PROPERTY_DELEGATES[12]);
    }

    /**
     * The first call triggers the Koin lookup; later calls return the same cached instance.
     */
    private final Moshi moshi() {
        return (Moshi) this.moshi.getValue();
    }

    /**
     * A null or empty stored id counts as missing and is replaced by a random UUID in its
     * 36-character text form, written through setDeviceUUID. The value is then read back through
     * the delegate instead of returning the local string. checkNotNull throws if that read still
     * yields null, so callers get either a non-null id or an exception.
     */
    public final String getOrCreateDeviceUUID() {
        boolean result;
        String existing = getDeviceUUID();
        if (existing == null || existing.length() == 0) {
            result = true;
        } else {
            result = false;
        }
        if (result) {
            String uuid = UUID.randomUUID().toString();
            setDeviceUUID(uuid);
        }
        String deviceUUID = getDeviceUUID();
        Intrinsics.checkNotNull(deviceUUID);
        return deviceUUID;
    }

    public final String getServerUrl() {
        return (String) this.serverUrlProperty.getValue(this, PROPERTY_DELEGATES[1]);
    }

    public final String getSessionToken() {
        return (String) this.sessionTokenProperty.getValue(this, PROPERTY_DELEGATES[6]);
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    public final String getStartHour() {
        return (String) this.startHourProperty.getValue(this, PROPERTY_DELEGATES[9]);
    }

    /**
     * Returns null only when the key has never been written. After clearViewedBookings it returns
     * an object with an empty list. Parse failures, including Moshi's checked IOException for
     * malformed JSON, propagate unchanged through sneakyThrow rather than being wrapped.
     */
    public final ViewedBookings getViewedBookings() {
        try {
            String rawJson = this.preferences.getString("viewedBookings", null);
            if (rawJson != null) {
                return new ViewedBookingsJsonAdapter(moshi()).fromJson(rawJson);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stored ids come first and the new ids last, so takeLast keeps the most recent ones. For
     * example, 95 stored plus 10 new gives 105 entries, and takeLast drops the 5 oldest stored
     * ids. Lists of 100 or fewer are kept whole. Duplicates are not filtered, so saving an id
     * again adds another copy.
     */
    public final void saveViewedBookings(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "bookingIds");
        List newViewedBookingsList = new ArrayList();
        ViewedBookings savedViewedBookings = getViewedBookings();
        if (savedViewedBookings != null) {
            List viewedBookingsList2 = savedViewedBookings.getBookings();
            if (viewedBookingsList2 != null) {
                newViewedBookingsList.addAll(viewedBookingsList2);
            }
        }
        newViewedBookingsList.addAll(list);
        int maxAllowedItems = 100;
        Editor editor = this.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // the second argument is its default, null
        editor.putString("viewedBookings", new ViewedBookingsJsonAdapter(moshi()).toJson(new ViewedBookings(CollectionsKt.takeLast(newViewedBookingsList, maxAllowedItems), null)));
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getViewedBookings already sees the new list.
        editor.apply();
    }

    /**
     * Writes rather than removes the key. The stored value becomes an empty list plus the current
     * time, as Date.toString() text, in the second field.
     */
    public final void clearViewedBookings() {
        Editor editor = this.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("viewedBookings", new ViewedBookingsJsonAdapter(moshi()).toJson(new ViewedBookings(CollectionsKt.emptyList(), Calendar.getInstance().getTime().toString())));
        editor.apply();
    }

    /**
     * Setters pass the same PROPERTY_DELEGATES entry as the matching getter, and a null argument
     * is handed to the delegate as is.
     */
    public final void setDeviceUUID(String str) {
        this.deviceUuidProperty.setValue(this, PROPERTY_DELEGATES[2], str);
    }

    public final void setDriverOwnerId(String str) {
        this.driverOwnerIdProperty.setValue(this, PROPERTY_DELEGATES[13], str);
    }

    public final void setEndHour(String str) {
        this.endHourProperty.setValue(this, PROPERTY_DELEGATES[10], str);
    }

    public final void setInstallationId(String str) {
        this.installationIdProperty.setValue(this, PROPERTY_DELEGATES[12], str);
    }

    public final void setSessionToken(String str) {
        this.sessionTokenProperty.setValue(this, PROPERTY_DELEGATES[6], str);
    }

    public final void setStartHour(String str) {
        this.startHourProperty.setValue(this, PROPERTY_DELEGATES[9], str);
    }

    // rethrows checked exceptions from the adapter without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
