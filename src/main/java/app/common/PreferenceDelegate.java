/*
 * Kotlin property delegate that stores AppPreferences properties in SharedPreferences, keyed by
 * the property name.
 */
package app.common;

import android.content.SharedPreferences;

import app.core.AppPreferences;

import kotlin.reflect.KProperty;

public final class PreferenceDelegate<T> {
   public final T getValue(AppPreferences thisRef, KProperty<?> property) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
      // Reads through getAll(), so a missing key yields null. The cast to T is unchecked, so the
      // stored type must match the property type.
      return (T)thisRef.getPreferences().getAll().get(property.getName());
   }

   public final void setValue(AppPreferences thisRef, KProperty<?> property, T value) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
      SharedPreferences.Editor editor = thisRef.getPreferences().edit();
      SharedPreferences.Editor result;
      if (value instanceof Boolean) {
         result = editor.putBoolean(property.getName(), ((Boolean)value).booleanValue());
      } else if (value instanceof Float) {
         result = editor.putFloat(property.getName(), ((Number)value).floatValue());
      } else if (value instanceof Integer) {
         result = editor.putInt(property.getName(), ((Number)value).intValue());
      } else if (value instanceof Long) {
         result = editor.putLong(property.getName(), ((Number)value).longValue());
      } else {
         // Strings and any other non-null type, for example a Double, are stored as text through
         // toString. A null value is written as a null string, which SharedPreferences treats as
         // removing the key.
         result = editor.putString(property.getName(), value instanceof String ? (String)value : (value != null ? value.toString() : null));
      }

      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // getValue sees the new value immediately.
      result.apply();
   }
}
