/*
 * Injects members into a LinkedPagerActivity. It first runs the injector for the
 * BaseActionBarActivity supertype, then sets the activity's typefaceProvider field from its own
 * provider. The static create method only wraps both collaborators in a new injector.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import javax.inject.Provider;

public final class BaseActivityMembersInjector
        <P extends BasePresenter> implements dagger.MembersInjector<LinkedPagerActivity<P>> {
    private final dagger.MembersInjector<BaseActionBarActivity<TeamListView, P>> supertypeInjector;
    private final Provider<com.sydatia.mobile.copa2015.application.core.TypefaceProvider> typefaceProvider;

    public BaseActivityMembersInjector(dagger.MembersInjector<BaseActionBarActivity<TeamListView, P>> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.TypefaceProvider> typefaceProvider) {
        // The asserts only fire when assertions are enabled. With them off, a null argument is
        // stored and fails later, in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert typefaceProvider != null;
        this.typefaceProvider = typefaceProvider;
    }

    @Override
    public void injectMembers(LinkedPagerActivity<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype fields are filled first, so the subclass's own field is the last one set.
        supertypeInjector.injectMembers(instance);
        instance.typefaceProvider = typefaceProvider.get();
    }

    public static <P extends BasePresenter> dagger.MembersInjector<LinkedPagerActivity<P>> create(dagger.MembersInjector<BaseActionBarActivity<TeamListView, P>> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.TypefaceProvider> typefaceProvider) {
        return new BaseActivityMembersInjector<P>(supertypeInjector, typefaceProvider);
    }
}
