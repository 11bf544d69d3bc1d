/*
 * Provides the parts for ExoPlayer video playback inside one activity: the activity as Context, an
 * adaptive track-selection chain, a player, a data-source factory, an extractors factory and a
 * player view. The chain runs from TrackSelection.Factory into DefaultTrackSelector and then into
 * SimpleExoPlayer. The Context feeds the player, the data-source factory and the view. Every
 * binding carries @ActivityScope.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.oblevel.queqhospitalsolution.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ExoPlayerModule {
    /**
     * Returned as the Context binding, so each Context consumer in this module gets the activity
     * itself, not the application context.
     */
    private AppCompatActivity mActivity;

    public ExoPlayerModule(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    Context provideActivityContext() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    TrackSelection.Factory provideTrackSelectionFactory() {
        return new AdaptiveTrackSelection.Factory(null);
    }

    @Provides
    @ActivityScope
    TrackSelector provideTrackSelector(TrackSelection.Factory factory) {
        // DefaultTrackSelector hands the choice among adaptive tracks to the factory passed in.
        return new DefaultTrackSelector(factory);
    }

    @Provides
    @ActivityScope
    SimpleExoPlayer provideSimpleExoPlayer(Context context, TrackSelector selector) {
        SimpleExoPlayer simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, selector);

        // REPEAT_MODE_ONE loops the current item, so a single clip plays again each time it ends.
        simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        return simpleExoPlayer;
    }

    @Provides
    @ActivityScope
    DataSource.Factory provideDataSourceFactory(Context context) {
        // Util.getUserAgent joins the "SelfService" name with app and library version details to
        // form the user-agent header for HTTP requests.
        return new DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, "SelfService")
        );
    }

    @Provides
    @ActivityScope
    ExtractorsFactory provideExtractorsFactory() {
        // Gives the extractors for the container formats that ExoPlayer supports by default.
        return new DefaultExtractorsFactory();
    }

    @Provides
    @ActivityScope
    PlayerView provideSimpleExoPlayerView(Context context) {
        // The view is built without a player attached; it shows nothing until setPlayer is called
        // on it.
        PlayerView simpleExoPlayerView = new PlayerView(context);
        // Hides the built-in playback controls, so the view offers no pause or seek buttons.
        simpleExoPlayerView.setUseController(false);
        return simpleExoPlayerView;
    }
}
