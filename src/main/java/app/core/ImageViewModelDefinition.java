package app.core;

import image.ImageViewModel;

import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds ImageViewModel from the preferences and UserRepo, in that order.
 */
final class ImageViewModelDefinition extends m_2<ImageViewModel> implements yc.p_2<rh.a_2, oh.a_2, ImageViewModel> {
    public static final ImageViewModelDefinition INSTANCE;

    static {
        ImageViewModelDefinition instance = new ImageViewModelDefinition();
        INSTANCE = instance;
    }

    ImageViewModelDefinition() {
        super(2);
    }

    @Override
    public final ImageViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional, so keep AppPreferences before UserRepo to match the
        // constructor.
        return new ImageViewModel((AppPreferences) $this$viewModel.g(y_2.b(AppPreferences.class), null, null), (UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null));
    }
}
