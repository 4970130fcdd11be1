/*
 * Koin single definition for PageRepo: invoke wraps the shared PagesApi in the one repository that
 * PageViewModel, SettingsViewModel and the booking and delivery view models receive.
 */
package app.core;

import com.d2d.driver.swagger.apis.PagesApi;

import repo.PageRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PagesRepositoryDefinition extends Lambda<PageRepo> implements Function2<Scope, DefinitionParameters, PageRepo> {
    public static final PagesRepositoryDefinition INSTANCE;

    static {
        PagesRepositoryDefinition instance = new PagesRepositoryDefinition();
        INSTANCE = instance;
    }

    PagesRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PageRepo invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Runs only on the first lookup; the result is cached after that.
        return new PageRepo((PagesApi) $this$single.get(Reflection.getOrCreateKotlinClass(PagesApi.class), null, null));
    }
}
