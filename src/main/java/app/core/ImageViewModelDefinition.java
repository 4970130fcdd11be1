/*
 * Koin factory that builds a new ImageViewModel on each request from the shared AppPreferences and
 * UserRepo, the same pair AccountViewModel is made from.
 */
package app.core;

import image.ImageViewModel;

import repo.UserRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ImageViewModelDefinition extends Lambda<ImageViewModel> implements Function2<Scope, DefinitionParameters, ImageViewModel> {
    public static final ImageViewModelDefinition INSTANCE;

    static {
        ImageViewModelDefinition instance = new ImageViewModelDefinition();
        INSTANCE = instance;
    }

    ImageViewModelDefinition() {
        super(2);
    }

    @Override
    public final ImageViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Preferences are resolved before UserRepo, and UserRepo holds that same preferences
        // single, so both arguments refer to one settings object.
        return new ImageViewModel((AppPreferences) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null), (UserRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepo.class), null, null));
    }
}
