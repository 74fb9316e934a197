/*
 * Feeds a RecyclerView with a mixed list of lottery draw results and native ads. getItemViewType
 * picks the row kind from each entry's class, and onCreateViewHolder inflates either an ad layout
 * (medium or small) or a draw layout (inner or plain). onBindViewHolder then either hands the ad
 * to its template view or lets ViewHolder.onBind fill numbers, ball colours, title styling,
 * separators and click handlers from the Draw. Entries arrive only through addItems, which
 * appends. In inner mode the holders share two adapter fields that decide which row of a
 * same-title run shows the thumbnail and title, so that outcome depends on the order in which rows
 * are bound. Clicks go to a Callback that setCallback must supply first.
 */
package com.evvotor.nationallotteryuk;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the base RecyclerView.ViewHolder as its holder type because it serves two unrelated holder
 * classes; each is cast back in onBindViewHolder according to the view type.
 */
public class LottoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and received again by onCreateViewHolder; any
     * other value falls to the draw layout through the default branch.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    // Ad template value that selects the medium native ad layout.
    private static final int AD_TEMPLATE_MEDIUM = 1;
    /**
     * Holds Draw and UnifiedNativeAd objects side by side. The class of the entry at a position
     * alone decides its view type, and anything that is not a UnifiedNativeAd is later cast to
     * Draw.
     */
    private final List<Object> mDrawList = new ArrayList<>();
    /**
     * Chooses the inner draw layout and turns on the first-of-run header logic in onBind; the
     * boxed Boolean is unboxed at each check.
     */
    private final Boolean mInner;
    /**
     * Only compared with AD_TEMPLATE_MEDIUM: 1 gives the medium ad layout, and every other value
     * gives the small one.
     */
    private final int mAdTemplate;
    /**
     * Invoked from both click listeners set in onBind with no null check, so it must be set before
     * any draw row can be clicked.
     */
    private Callback mCallback;
    /**
     * Title and id of the draw currently treated as the head of its run in inner mode. All holders
     * share them and write them during binding, so they follow bind order rather than list order.
     */
    private String mDrawFirstTitle;
    private String mDrawFirst;

    /**
     * inner is autoboxed into mInner. Neither argument can be changed later, so the layouts chosen
     * by onCreateViewHolder stay fixed for the adapter's life.
     */
    public LottoAdapter(boolean inner, int adTemplate) {
        mInner = inner;
        mAdTemplate = adTemplate;
    }

    public void setCallback(LottoAdapter.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch calls getItemViewType again, so the cast in each branch matches the holder that
        // onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) mDrawList.get(position);
                populateNativeAdView(nativeAd, ((AdTemplateViewHolder) holder).getAdView());
                break;
            // Draw rows fade in from half opacity on every bind, which includes rows rebound while
            // scrolling; ad rows get no animation.
            case MENU_ITEM_VIEW_TYPE:
            default:
                ((BaseViewHolder) holder).onBind(position);
                setFadeAnimation(holder.itemView);
        }
    }

    /**
     * Populates a {@link TemplateView} with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, TemplateView adView) {
        adView.setNativeAd(nativeAd);
    }

    private void setFadeAnimation(View view) {
        // Alpha runs from 0.5 to 1.0 over 500 ms; startAnimation replaces any fade still set on a
        // recycled view.
        AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // Both ad layouts are wrapped in AdTemplateViewHolder; which one is inflated
                // depends only on the adTemplate value given to the constructor.
                if (mAdTemplate == AD_TEMPLATE_MEDIUM) {
                    return new AdTemplateViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_ad_medium, parent, false));
                }
                return new AdTemplateViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_ad_small, parent, false));
            case MENU_ITEM_VIEW_TYPE:
            default:
                // Inner and plain draw rows share one ViewHolder, so both layouts need every id
                // its bindings require.
                if (mInner) {
                    return new ViewHolder(LayoutInflater
                            .from(parent.getContext()).inflate(R.layout.list_item_inner, parent, false));
                } else {
                    return new ViewHolder(LayoutInflater
                            .from(parent.getContext()).inflate(R.layout.list_item, parent, false));
                }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list [Draw, UnifiedNativeAd, Draw] yields types 0, 1, 0. The class check is
        // the only test, so an entry of any other type becomes a draw row.
        Object recyclerViewItem = mDrawList.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Receives the game id of a tapped draw row, whether the tap lands on the row itself or on its
     * more-results button.
     */
    public interface Callback {
        void onGameClick(Integer gameId);
    }


    @Override
    public int getItemCount() {
        // Reports one row even when the list is empty; once items exist, the count is exactly the
        // list size.
        if (mDrawList.size() > 0) {
            return mDrawList.size();
        } else {
            return 1;
        }
    }

    /**
     * Appends rather than replaces, so two calls show both batches. notifyDataSetChanged then
     * rebinds every visible row, which also reruns the inner-mode header tracking.
     */
    public void addItems(List<Object> drawList) {
        mDrawList.addAll(drawList);
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both draw layouts; as an inner class it reaches the adapter's list,
     * mode flag, callback and shared header fields directly.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ball1)
        ImageView ball1;

        @BindView(R.id.ball2)
        ImageView ball2;

        @BindView(R.id.ball3)
        ImageView ball3;

        @BindView(R.id.ball4)
        ImageView ball4;

        @BindView(R.id.ball5)
        ImageView ball5;

        @BindView(R.id.ball6)
        ImageView ball6;

        @BindView(R.id.ball7)
        ImageView ball7;

        @BindView(R.id.ball8)
        ImageView ball8;


        @BindView(R.id.moreResults)
        Button moreResults;

        @BindView(R.id.thumbnail_frame)
        FrameLayout thumbnailFrame;

        @BindView(R.id.thumbnail_logo)
        ImageView thumbnailLogo;

        @BindView(R.id.drawDate)
        TextView drawDate;

        @BindView(R.id.title)
        TextView titleTextView;

        @BindView(R.id.newsTitle)
        TextView newsTextView;

        @BindView(R.id.newsInfo)
        TextView infoTextView;

        @BindView(R.id.separator_after_4)
        View separator_after_4;

        @BindView(R.id.separator_after_5)
        View separator_after_5;

        @BindView(R.id.separator_after_6)
        View separator_after_6;

        @BindView(R.id.ball1_frame)
        FrameLayout ball1Frame;

        @BindView(R.id.ball2_frame)
        FrameLayout ball2Frame;

        @BindView(R.id.ball3_frame)
        FrameLayout ball3Frame;

        @BindView(R.id.ball4_frame)
        FrameLayout ball4Frame;

        @BindView(R.id.ball5_frame)
        FrameLayout ball5Frame;

        @BindView(R.id.ball6_frame)
        FrameLayout ball6Frame;

        @BindView(R.id.ball7_frame)
        FrameLayout ball7Frame;

        @BindView(R.id.ball8_frame)
        FrameLayout ball8Frame;

        @BindView(R.id.ball1_template)
        ImageView ball1Template;

        @BindView(R.id.ball2_template)
        ImageView ball2Template;

        @BindView(R.id.ball3_template)
        ImageView ball3Template;

        @BindView(R.id.ball4_template)
        ImageView ball4Template;

        @BindView(R.id.ball5_template)
        ImageView ball5Template;

        @BindView(R.id.ball6_template)
        ImageView ball6Template;

        @BindView(R.id.ball7_template)
        ImageView ball7Template;

        @BindView(R.id.ball8_template)
        ImageView ball8Template;

        /**
         * The eight number images in display order, so ball value i of a draw goes to balls[i]; a
         * draw with more than eight values throws ArrayIndexOutOfBoundsException in onBind.
         */
        final ImageView[] balls;
        /**
         * Indexed directly by ball number: entry n is the ball_yellow_n drawable for n from 0 to
         * 99, so the number 42 picks index 42 with no offset.
         */
        final Integer[] balls_drawable = new Integer[]{
                R.drawable.ball_yellow_0,
                R.drawable.ball_yellow_1,
                R.drawable.ball_yellow_2,
                R.drawable.ball_yellow_3,
                R.drawable.ball_yellow_4,
                R.drawable.ball_yellow_5,
                R.drawable.ball_yellow_6,
                R.drawable.ball_yellow_7,
                R.drawable.ball_yellow_8,
                R.drawable.ball_yellow_9,
                R.drawable.ball_yellow_10,
                R.drawable.ball_yellow_11,
                R.drawable.ball_yellow_12,
                R.drawable.ball_yellow_13,
                R.drawable.ball_yellow_14,
                R.drawable.ball_yellow_15,
                R.drawable.ball_yellow_16,
                R.drawable.ball_yellow_17,
                R.drawable.ball_yellow_18,
                R.drawable.ball_yellow_19,
                R.drawable.ball_yellow_20,
                R.drawable.ball_yellow_21,
                R.drawable.ball_yellow_22,
                R.drawable.ball_yellow_23,
                R.drawable.ball_yellow_24,
                R.drawable.ball_yellow_25,
                R.drawable.ball_yellow_26,
                R.drawable.ball_yellow_27,
                R.drawable.ball_yellow_28,
                R.drawable.ball_yellow_29,
                R.drawable.ball_yellow_30,
                R.drawable.ball_yellow_31,
                R.drawable.ball_yellow_32,
                R.drawable.ball_yellow_33,
                R.drawable.ball_yellow_34,
                R.drawable.ball_yellow_35,
                R.drawable.ball_yellow_36,
                R.drawable.ball_yellow_37,
                R.drawable.ball_yellow_38,
                R.drawable.ball_yellow_39,
                R.drawable.ball_yellow_40,
                R.drawable.ball_yellow_41,
                R.drawable.ball_yellow_42,
                R.drawable.ball_yellow_43,
                R.drawable.ball_yellow_44,
                R.drawable.ball_yellow_45,
                R.drawable.ball_yellow_46,
                R.drawable.ball_yellow_47,
                R.drawable.ball_yellow_48,
                R.drawable.ball_yellow_49,
                R.drawable.ball_yellow_50,
                R.drawable.ball_yellow_51,
                R.drawable.ball_yellow_52,
                R.drawable.ball_yellow_53,
                R.drawable.ball_yellow_54,
                R.drawable.ball_yellow_55,
                R.drawable.ball_yellow_56,
                R.drawable.ball_yellow_57,
                R.drawable.ball_yellow_58,
                R.drawable.ball_yellow_59,
                R.drawable.ball_yellow_60,
                R.drawable.ball_yellow_61,
                R.drawable.ball_yellow_62,
                R.drawable.ball_yellow_63,
                R.drawable.ball_yellow_64,
                R.drawable.ball_yellow_65,
                R.drawable.ball_yellow_66,
                R.drawable.ball_yellow_67,
                R.drawable.ball_yellow_68,
                R.drawable.ball_yellow_69,
                R.drawable.ball_yellow_70,
                R.drawable.ball_yellow_71,
                R.drawable.ball_yellow_72,
                R.drawable.ball_yellow_73,
                R.drawable.ball_yellow_74,
                R.drawable.ball_yellow_75,
                R.drawable.ball_yellow_76,
                R.drawable.ball_yellow_77,
                R.drawable.ball_yellow_78,
                R.drawable.ball_yellow_79,
                R.drawable.ball_yellow_80,
                R.drawable.ball_yellow_81,
                R.drawable.ball_yellow_82,
                R.drawable.ball_yellow_83,
                R.drawable.ball_yellow_84,
                R.drawable.ball_yellow_85,
                R.drawable.ball_yellow_86,
                R.drawable.ball_yellow_87,
                R.drawable.ball_yellow_88,
                R.drawable.ball_yellow_89,
                R.drawable.ball_yellow_90,
                R.drawable.ball_yellow_91,
                R.drawable.ball_yellow_92,
                R.drawable.ball_yellow_93,
                R.drawable.ball_yellow_94,
                R.drawable.ball_yellow_95,
                R.drawable.ball_yellow_96,
                R.drawable.ball_yellow_97,
                R.drawable.ball_yellow_98,
                R.drawable.ball_yellow_99};

        ViewHolder(View v) {
            super(v);
            // Fills every @BindView field through the generated
            // LottoAdapter$ViewHolder_ViewBinding; a missing id in the inflated layout throws
            // here, when the holder is created.
            ButterKnife.bind(this, v);
            // Built after binding so the array holds the bound views.
            balls = new ImageView[]{ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8};
        }


        /**
         * onBind only ever makes the ball 6–8 frames and the separators after 4, 5 and 6 visible
         * and never hides them. This method is what hides them again, so a recycled row does not keep
         * extras from a longer draw.
         */
        @Override
        protected void clear() {
            // This resets text, logo, thumbnail colour and the extra frames and separators.
            // drawDate, the moreResults colour, the ball images, the templates and the visibility
            // of thumbnailFrame and titleTextView are not reset here, so they keep a previous
            // draw's values unless onBind overwrites them.
            thumbnailFrame.setBackgroundColor(Color.WHITE);
            thumbnailLogo.setImageDrawable(null);
            titleTextView.setText("");
            newsTextView.setText("");
            infoTextView.setText("");
            ball6Frame.setVisibility(View.GONE);
            ball7Frame.setVisibility(View.GONE);
            ball8Frame.setVisibility(View.GONE);
            separator_after_4.setVisibility(View.GONE);
            separator_after_5.setVisibility(View.GONE);
            separator_after_6.setVisibility(View.GONE);
        }

        /**
         * Sets all eight template images to one drawable per colour or game key. A key matching no
         * case leaves the templates as they were. A null key would throw in the string switch,
         * which onBind avoids by checking for null first.
         */
        void setBallColor(String ballColor) {
            switch (ballColor) {
                case "red":
                    ball1Template.setImageResource(R.drawable.ball_red_template);
                    ball2Template.setImageResource(R.drawable.ball_red_template);
                    ball3Template.setImageResource(R.drawable.ball_red_template);
                    ball4Template.setImageResource(R.drawable.ball_red_template);
                    ball5Template.setImageResource(R.drawable.ball_red_template);
                    ball6Template.setImageResource(R.drawable.ball_red_template);
                    ball7Template.setImageResource(R.drawable.ball_red_template);
                    ball8Template.setImageResource(R.drawable.ball_red_template);
                    break;
                case "orange":
                    ball1Template.setImageResource(R.drawable.ball_orange_template);
                    ball2Template.setImageResource(R.drawable.ball_orange_template);
                    ball3Template.setImageResource(R.drawable.ball_orange_template);
                    ball4Template.setImageResource(R.drawable.ball_orange_template);
                    ball5Template.setImageResource(R.drawable.ball_orange_template);
                    ball6Template.setImageResource(R.drawable.ball_orange_template);
                    ball7Template.setImageResource(R.drawable.ball_orange_template);
                    ball8Template.setImageResource(R.drawable.ball_orange_template);
                    break;
                case "blue":
                    ball1Template.setImageResource(R.drawable.ball_blue_template);
                    ball2Template.setImageResource(R.drawable.ball_blue_template);
                    ball3Template.setImageResource(R.drawable.ball_blue_template);
                    ball4Template.setImageResource(R.drawable.ball_blue_template);
                    ball5Template.setImageResource(R.drawable.ball_blue_template);
                    ball6Template.setImageResource(R.drawable.ball_blue_template);
                    ball7Template.setImageResource(R.drawable.ball_blue_template);
                    ball8Template.setImageResource(R.drawable.ball_blue_template);
                    break;
                case "green":
                    ball1Template.setImageResource(R.drawable.ball_green_template);
                    ball2Template.setImageResource(R.drawable.ball_green_template);
                    ball3Template.setImageResource(R.drawable.ball_green_template);
                    ball4Template.setImageResource(R.drawable.ball_green_template);
                    ball5Template.setImageResource(R.drawable.ball_green_template);
                    ball6Template.setImageResource(R.drawable.ball_green_template);
                    ball7Template.setImageResource(R.drawable.ball_green_template);
                    ball8Template.setImageResource(R.drawable.ball_green_template);
                    break;
                case "yellow":
                    ball1Template.setImageResource(R.drawable.ball_yellow_template);
                    ball2Template.setImageResource(R.drawable.ball_yellow_template);
                    ball3Template.setImageResource(R.drawable.ball_yellow_template);
                    ball4Template.setImageResource(R.drawable.ball_yellow_template);
                    ball5Template.setImageResource(R.drawable.ball_yellow_template);
                    ball6Template.setImageResource(R.drawable.ball_yellow_template);
                    ball7Template.setImageResource(R.drawable.ball_yellow_template);
                    ball8Template.setImageResource(R.drawable.ball_yellow_template);
                    break;
                case "grey":
                    ball1Template.setImageResource(R.drawable.ball_grey_template);
                    ball2Template.setImageResource(R.drawable.ball_grey_template);
                    ball3Template.setImageResource(R.drawable.ball_grey_template);
                    ball4Template.setImageResource(R.drawable.ball_grey_template);
                    ball5Template.setImageResource(R.drawable.ball_grey_template);
                    ball6Template.setImageResource(R.drawable.ball_grey_template);
                    ball7Template.setImageResource(R.drawable.ball_grey_template);
                    ball8Template.setImageResource(R.drawable.ball_grey_template);
                    break;
                case "setforlife":
                    ball1Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    ball2Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    ball3Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    ball4Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    ball5Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    ball6Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    ball7Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    ball8Template.setImageResource(R.drawable.ball_setforlife_template_regular);
                    break;
                case "lotto":
                    ball1Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    ball2Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    ball3Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    ball4Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    ball5Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    ball6Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    ball7Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    ball8Template.setImageResource(R.drawable.ball_lotto_template_regular);
                    break;
                case "euromillions":
                    ball1Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    ball2Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    ball3Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    ball4Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    ball5Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    ball6Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    ball7Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    ball8Template.setImageResource(R.drawable.ball_euromillions_template_regular);
                    break;
                case "thunderball":
                    ball1Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    ball2Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    ball3Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    ball4Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    ball5Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    ball6Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    ball7Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    ball8Template.setImageResource(R.drawable.ball_thunderball_template_regular);
                    break;
                case "lottohotpicks":
                    ball1Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    ball2Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    ball3Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    ball4Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    ball5Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    ball6Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    ball7Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    ball8Template.setImageResource(R.drawable.ball_lottohotpicks_template_regular);
                    break;
                case "euromillionshotpicks":
                    ball1Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    ball2Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    ball3Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    ball4Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    ball5Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    ball6Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    ball7Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    ball8Template.setImageResource(R.drawable.ball_euromillionshotpicks_template_regular);
                    break;

            }
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Any non-ad position is cast to Draw here, because getItemViewType sent it to this
            // holder only for not being a UnifiedNativeAd.
            final Draw draw = (Draw) mDrawList.get(position);

            // In inner mode, only the draw with the largest numeric id seen so far in a run of
            // same-title draws shows the thumbnail and title. Trace with title T and ids bound as
            // 10, then 12. Draw 10 starts the run and is shown. Draw 12 passes the check 12 > 10,
            // becomes mDrawFirst and is shown. If draw 10 is rebound later, it no longer matches
            // and is hidden.
            if (mInner) {
                if (mDrawFirstTitle == null) {
                    mDrawFirstTitle = draw.getTitle();
                    mDrawFirst = draw.getId();
                } else {
                    // A different title starts a new run and replaces both fields, even if that
                    // title appeared earlier in the list.
                    if (!mDrawFirstTitle.equals(draw.getTitle())) {
                        mDrawFirstTitle = draw.getTitle();
                        mDrawFirst = draw.getId();
                    } else {
                        // Ids compare numerically, so "9" ranks below "10"; an id that is not a
                        // decimal integer throws NumberFormatException.
                        if (Integer.parseInt(draw.getId()) > Integer.parseInt(mDrawFirst)) {
                            mDrawFirst = draw.getId();
                        }
                    }
                }
                // Both visibilities are set in each branch because clear does not restore them on
                // a recycled holder.
                if (!draw.getId().equals(mDrawFirst)) {
                    thumbnailFrame.setVisibility(View.GONE);
                    titleTextView.setVisibility(View.GONE);
                } else {
                    thumbnailFrame.setVisibility(View.VISIBLE);
                    titleTextView.setVisibility(View.VISIBLE);
                }
            }

            // The number of values decides which of frames 6 to 8 are shown. A draw with 6 values
            // shows frame 6, one with 7 shows frames 6 and 7, and one with 8 shows all three. A
            // draw with five or fewer values makes none of them visible here.
            if (draw.getBalls() != null) {
                for (int i = 0; i < draw.getBalls().length; i++) {
                    // Each value string is parsed and used as an index into balls_drawable; for
                    // example "23" sets balls[i] to ball_yellow_23. Non-numeric values throw, as
                    // do values outside 0 to 99.
                    balls[i].setImageResource(balls_drawable[Integer.parseInt(draw.getBalls()[i])]);
                }
                if (draw.getBalls().length == 6) {
                    ball6Frame.setVisibility(View.VISIBLE);
                } else if (draw.getBalls().length == 7) {
                    ball6Frame.setVisibility(View.VISIBLE);
                    ball7Frame.setVisibility(View.VISIBLE);
                } else if (draw.getBalls().length == 8) {
                    ball6Frame.setVisibility(View.VISIBLE);
                    ball7Frame.setVisibility(View.VISIBLE);
                    ball8Frame.setVisibility(View.VISIBLE);
                }
            }

            // Colours are applied before the title switch below so that the title's bonus
            // templates overwrite the regular ones; swapping the two blocks would lose the bonus
            // look.
            if (draw.getBallColor() != null) {
                setBallColor(draw.getBallColor());
            }

            if (draw.getTitle() != null) {
                titleTextView.setText(draw.getTitle());
                // Matching is exact and case-sensitive on the displayed title. Each case colours
                // the thumbnail and the more-results button with the same opaque ARGB value and
                // sets the logo. The first four titles also swap specific positions to a bonus
                // template, such as position 7 for Lotto or positions 6 and 7 for Euromillions. A
                // title matching no case leaves those views as they were.
                switch (draw.getTitle()) {
                    case "Set for Life":
                        moreResults.setBackgroundColor(0xff049ba3);
                        thumbnailFrame.setBackgroundColor(0xff049ba3);
                        thumbnailLogo.setImageResource(R.drawable.ic_setforlife);
                        ball6Template.setImageResource(R.drawable.ball_setforlife_template_bonus);
                        break;
                    case "Lotto":
                        thumbnailFrame.setBackgroundColor(0xffa10628);
                        moreResults.setBackgroundColor(0xffa10628);
                        thumbnailLogo.setImageResource(R.drawable.ic_lotto);
                        ball7Template.setImageResource(R.drawable.ball_lotto_template_bonus);
                        break;
                    case "Euromillions":
                        thumbnailFrame.setBackgroundColor(0xffd37c09);
                        moreResults.setBackgroundColor(0xffd37c09);
                        thumbnailLogo.setImageResource(R.drawable.ic_euromillions);
                        ball6Template.setImageResource(R.drawable.ball_euromillions_template_bonus);
                        ball7Template.setImageResource(R.drawable.ball_euromillions_template_bonus);
                        break;
                    case "Thunderball":
                        thumbnailFrame.setBackgroundColor(0xff8a0c72);
                        thumbnailLogo.setImageResource(R.drawable.ic_thunderball);
                        moreResults.setBackgroundColor(0xff8a0c72);
                        ball6Template.setImageResource(R.drawable.ball_thunderball_template_bonus);
                        break;
                    case "Lotto Hotpicks":
                        thumbnailFrame.setBackgroundColor(0xffa10628);
                        thumbnailLogo.setImageResource(R.drawable.ic_lotto_hotpicks);
                        moreResults.setBackgroundColor(0xffa10628);
                        break;
                    case "Euro Hotpicks":
                        thumbnailFrame.setBackgroundColor(0xffbc3903);
                        thumbnailLogo.setImageResource(R.drawable.ic_euromillions_hotpicks);
                        moreResults.setBackgroundColor(0xffbc3903);
                        break;
                }
            }
            if (draw.getPool() != null) {
                // Formatting with %s turns whatever type getPool returns into its string form.
                newsTextView.setText(String.format("%s", draw.getPool()));
            }
            // drawDate is not reset by clear, so a recycled row whose draw has a null date keeps
            // the previous draw's date.
            if (draw.getDate() != null) {
                drawDate.setText(draw.getDate());
            }
            if (draw.getInfo() != null) {
                infoTextView.setText(draw.getInfo());
            }
            // The position string selects at most one separator: "4", "5" or "6" shows the
            // matching one, and any other value shows none.
            if (draw.getBallSeparatorPosition() != null) {
                switch (draw.getBallSeparatorPosition()) {
                    case "4":
                        separator_after_4.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        separator_after_5.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        separator_after_6.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Listeners are set again on every bind so each lambda captures the current draw; a
            // listener kept from an earlier bind would report the previous draw's game id. The
            // button and the whole row report the same id, and mCallback is read at click time.
            moreResults.setOnClickListener(v -> mCallback.onGameClick(draw.getGameId()));
            // Taps on the row play no click sound; the button's own sound setting is left
            // unchanged.
            itemView.setSoundEffectsEnabled(false);
            itemView.setOnClickListener(v -> mCallback.onGameClick(draw.getGameId()));
        }
    }
}
