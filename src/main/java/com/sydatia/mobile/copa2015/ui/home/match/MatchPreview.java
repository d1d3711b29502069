/*
 * Renders one match as a card with a header, score lines, team flags and short names, and an
 * animated live indicator. Views are injected after inflation, reset on detach and injected again
 * on attach. setMatch accepts a match only when Match.isValid allows it, makes the card clickable
 * and calls renderStatus, which binds the teams, sets the live indicator and header, then picks
 * the score lines by match status. showError turns the card into its error state, and the next
 * valid match undoes it.
 */
package com.sydatia.mobile.copa2015.ui.home.match;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ui.model.Match;

import org.joda.time.DateTime;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class MatchPreview extends FrameLayout {

    /**
     * These fields are null between a detach and the next attach, so methods that touch them need
     * the view attached or not yet detached.
     */
    @InjectView(R.id.header_text)
    protected TextView header;

    @InjectView(R.id.status_description)
    protected TextView statusDescription;

    @InjectView(R.id.status_additional_description)
    protected TextView statusAdditionalDescription;

    @InjectView(R.id.match_preview_live_indicator)
    public ImageView liveIndicator;

    @InjectView(R.id.match_page_link)
    protected TextView matchPageLink;

    @InjectView(R.id.match_preview_error_message)
    protected TextView errorText;

    @InjectView(R.id.team_a_flag)
    protected ImageView teamAFlag;

    @InjectView(R.id.team_b_flag)
    protected ImageView teamBFlag;

    @InjectView(R.id.match_data_container)
    protected View dataContainer;

    @InjectView(R.id.team_a_short_name)
    protected TextView teamAShortName;

    @InjectView(R.id.team_b_short_name)
    protected TextView teamBShortName;

    /**
     * Last match accepted by setMatch; an invalid match or showError leaves it unchanged, and
     * getAssignedMatch returns it.
     */
    private Match match;

    public MatchPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public MatchPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.match_preview, this);
        ButterKnife.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow resets the views, so an attach after a detach injects them again.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation is cleared before reset because reset sets liveIndicator to null.
        liveIndicator.clearAnimation();
        ButterKnife.reset(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The card stays unclickable until a valid match arrives.
        setClickable(false);
        // With the SPANNABLE buffer type, getText() on this label returns a Spannable.
        matchPageLink.setText(R.string.match_page, TextView.BufferType.SPANNABLE);
    }

    public void setMatch(Match match) {
        // When isValid returns false nothing changes, so the previous match and its rendering stay
        // on screen.
        if (Match.isValid(match)) {
            setClickable(true);
            this.match = match;
            renderStatus();
        }
    }

    public void setTypeface(Typeface typeface) {
        // Only these three labels take the typeface; the score detail, error and short-name labels
        // keep theirs.
        header.setTypeface(typeface);
        statusDescription.setTypeface(typeface);
        matchPageLink.setTypeface(typeface);
    }

    public Match getAssignedMatch() {
        return match;
    }

    public void showError() {
        setClickable(false);
        errorText.setVisibility(VISIBLE);
        // INVISIBLE keeps dataContainer's space in the layout, while the short names are removed
        // with GONE; bindTeams reverses each of these changes.
        dataContainer.setVisibility(INVISIBLE);
        teamAFlag.setImageResource(R.drawable.flag_large_placeholder);
        teamBFlag.setImageResource(R.drawable.flag_large_placeholder);
        teamAShortName.setVisibility(GONE);
        teamBShortName.setVisibility(GONE);
    }

    private void renderStatus() {
        bindTeams();
        bindLiveState();
        // bindTeams and bindLiveState run first, so flags, names and header are set whatever
        // branch is taken here. Example for SECOND_HALF with full-time 2-1 and half-time 1-0: the
        // main line shows "2 - 1" and the second line the half_time text followed by "(1 - 0)".
        switch (match.status) {
            case FIRST_HALF:
                // In the first half the half-time score fields serve as the running score.
                statusDescription.setText(formatScore(match.teamAHalfTimeScore, match.teamBHalfTimeScore));
                statusAdditionalDescription.setVisibility(GONE);
                break;
            case HALF_TIME:
                statusDescription.setText(formatScore(match.teamAHalfTimeScore, match.teamBHalfTimeScore));
                statusAdditionalDescription.setVisibility(GONE);
                break;
            case SECOND_HALF:
            case FULL_TIME:
                statusDescription.setText(formatScore(match.teamAFullTimeScore, match.teamBFullTimeScore));
                statusAdditionalDescription.setText(formatStatus(R.string.half_time, match.teamAHalfTimeScore, match.teamBHalfTimeScore));
                statusAdditionalDescription.setVisibility(VISIBLE);
                break;
            case EXTRA_TIME:
            case FULL_TIME_AFTER_EXTRA_TIME:
                statusDescription.setText(formatScore(match.teamAExtraTimeScore, match.teamBExtraTimeScore));
                statusAdditionalDescription.setText(formatStatus(R.string.full_time, match.teamAFullTimeScore, match.teamBFullTimeScore));
                statusAdditionalDescription.setVisibility(VISIBLE);
                break;
            case PENALTIES:
                statusDescription.setText(formatScore(match.teamAPenaltyScore, match.teamBPenaltyScore));
                statusAdditionalDescription.setText(formatStatus(R.string.after_extra_time, match.teamAExtraTimeScore, match.teamBExtraTimeScore));
                statusAdditionalDescription.setVisibility(VISIBLE);
                break;
            case FULL_TIME_AFTER_PENALTIES:
                // After penalties the main line keeps the extra-time score and the penalty score
                // moves into the second line, the reverse of PENALTIES.
                statusDescription.setText(formatScore(match.teamAExtraTimeScore, match.teamBExtraTimeScore));
                statusAdditionalDescription.setText(formatStatus(R.string.penalties_short, match.teamAPenaltyScore, match.teamBPenaltyScore));
                statusAdditionalDescription.setVisibility(VISIBLE);
                break;
            default:
                // Any status not listed shows the kick-off time as hours and minutes in
                // Joda-Time's default time zone.
                DateTime localDate = new DateTime(match.kickOffTime);
                statusDescription.setText(localDate.toString("HH:mm"));
                statusAdditionalDescription.setVisibility(GONE);
                break;
        }
    }

    private void bindTeams() {
        errorText.setVisibility(GONE);
        // Resetting the link text and showing the data again undoes showError, along with the
        // flags and short names below.
        matchPageLink.setText(R.string.match_page);
        dataContainer.setVisibility(VISIBLE);
        teamAFlag.setImageResource(match.teamAFlagResId);
        teamBFlag.setImageResource(match.teamBFlagResId);
        teamAShortName.setText(match.teamAShortName);
        teamBShortName.setText(match.teamBShortName);
        teamAShortName.setVisibility(VISIBLE);
        teamBShortName.setVisibility(VISIBLE);
    }

    private void bindLiveState() {
        if (match.live) {
            liveIndicator.setVisibility(VISIBLE);
            // The animation is loaded and started on each call for a live match and cleared when
            // it is not.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.live_indicator_animation);
            liveIndicator.startAnimation(animation);
        } else {
            liveIndicator.setVisibility(GONE);
            liveIndicator.clearAnimation();
        }

        // A suspended match shows the suspended text in the header whatever its status, while the
        // score lines still follow the status.
        if (match.suspended) {
            header.setText(R.string.suspended);
        } else {
            switch (match.status) {
                case FIRST_HALF:
                case SECOND_HALF:
                    header.setText(R.string.live);
                    break;
                case HALF_TIME:
                    header.setText(R.string.half_time);
                    break;
                case FULL_TIME:
                case FULL_TIME_AFTER_PENALTIES:
                    header.setText(R.string.full_time);
                    break;
                case EXTRA_TIME:
                    header.setText(R.string.live_extra_time);
                    break;
                case FULL_TIME_AFTER_EXTRA_TIME:
                    header.setText(R.string.after_extra_time);
                    break;
                case PENALTIES:
                    header.setText(R.string.live_penalties);
                    break;
                default:
                    // For a status not listed the header shows the kick-off date.
                    final DateTime date = new DateTime(match.kickOffTime);
                    header.setText(formatDate(date));
                    break;
            }
        }
    }

    private String formatDate(DateTime date) {
        // The month name follows the locale of the resource configuration.
        Locale locale = getContext().getResources().getConfiguration().locale;
        // getMonths() is indexed from 0, so the value from date.getMonthOfYear() is shifted down by one: 6
        // picks index 5, June in an English locale.
        String month = new DateFormatSymbols(locale).getMonths()[date.getMonthOfYear() - 1];
        // %d adds no leading zero, so day 5 formats as "5" before the month name and year.
        return String.format("%d %s %d", date.getDayOfMonth(), month, date.getYear());
    }

    private String formatScore(int teamAScore, int teamBScore) {
        // Scores 2 and 1 give "2 - 1".
        return String.format("%d - %d", teamAScore, teamBScore);
    }

    private String formatStatus(int statusTextResource, int scoreA, int scoreB) {
        // The status text comes first and the scores follow in brackets, as in "<text> (1 - 0)".
        return String.format("%s (%d - %d)", getContext().getString(statusTextResource), scoreA, scoreB);
    }
}
