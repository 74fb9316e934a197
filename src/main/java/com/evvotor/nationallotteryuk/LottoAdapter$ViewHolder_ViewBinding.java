/*
 * Connects a LottoAdapter.ViewHolder to the views of an inflated row. The constructor looks up
 * each view by its resource id and stores it in the holder's matching field, and unbind drops
 * those references again. ButterKnife.bind in the holder's constructor creates this class, so the
 * fields are filled before that constructor goes on to build its balls array from them. The
 * binding keeps the holder in its own target field, which is what lets unbind detect a second
 * call. The adapter uses one holder for both draw layouts, so each id listed here must exist in
 * both of them.
 */
package com.evvotor.nationallotteryuk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the caller of ButterKnife.bind gets a handle that can later release the
 * holder's views.
 */
public class LottoAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Holds the bound holder until unbind and is null afterwards, which marks the bindings as
   * cleared.
   */
  private LottoAdapter.ViewHolder target;

  /**
   * Every lookup is required. If the source view has no child with the id, or the child has the
   * wrong type, ButterKnife throws, and the quoted field description names the holder field in the
   * message. A layout missing any of these ids therefore fails when the row is created rather than
   * at first use.
   */
  public LottoAdapter$ViewHolder_ViewBinding(LottoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.moreResults = Utils.findRequiredViewAsType(source, R.id.moreResults, "field 'moreResults'", Button.class);
    target.thumbnailFrame = Utils.findRequiredViewAsType(source, R.id.thumbnail_frame, "field 'thumbnailFrame'", FrameLayout.class);
    target.thumbnailLogo = Utils.findRequiredViewAsType(source, R.id.thumbnail_logo, "field 'thumbnailLogo'", ImageView.class);
    target.drawDate = Utils.findRequiredViewAsType(source, R.id.drawDate, "field 'drawDate'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.newsTextView = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.newsInfo, "field 'infoTextView'", TextView.class);
    // The three separators are bound as plain View with no cast, because the adapter only changes
    // their visibility.
    target.separator_after_4 = Utils.findRequiredView(source, R.id.separator_after_4, "field 'separator_after_4'");
    target.separator_after_5 = Utils.findRequiredView(source, R.id.separator_after_5, "field 'separator_after_5'");
    target.separator_after_6 = Utils.findRequiredView(source, R.id.separator_after_6, "field 'separator_after_6'");
    // ball1 to ball8 are the number images; the holder packs them into its balls array by index,
    // so ball1 here becomes balls[0].
    target.ball1 = Utils.findRequiredViewAsType(source, R.id.ball1, "field 'ball1'", ImageView.class);
    target.ball2 = Utils.findRequiredViewAsType(source, R.id.ball2, "field 'ball2'", ImageView.class);
    target.ball3 = Utils.findRequiredViewAsType(source, R.id.ball3, "field 'ball3'", ImageView.class);
    target.ball4 = Utils.findRequiredViewAsType(source, R.id.ball4, "field 'ball4'", ImageView.class);
    target.ball5 = Utils.findRequiredViewAsType(source, R.id.ball5, "field 'ball5'", ImageView.class);
    target.ball6 = Utils.findRequiredViewAsType(source, R.id.ball6, "field 'ball6'", ImageView.class);
    target.ball7 = Utils.findRequiredViewAsType(source, R.id.ball7, "field 'ball7'", ImageView.class);
    target.ball8 = Utils.findRequiredViewAsType(source, R.id.ball8, "field 'ball8'", ImageView.class);
    target.ball1Frame = Utils.findRequiredViewAsType(source, R.id.ball1_frame, "field 'ball1Frame'", FrameLayout.class);
    target.ball2Frame = Utils.findRequiredViewAsType(source, R.id.ball2_frame, "field 'ball2Frame'", FrameLayout.class);
    target.ball3Frame = Utils.findRequiredViewAsType(source, R.id.ball3_frame, "field 'ball3Frame'", FrameLayout.class);
    target.ball4Frame = Utils.findRequiredViewAsType(source, R.id.ball4_frame, "field 'ball4Frame'", FrameLayout.class);
    target.ball5Frame = Utils.findRequiredViewAsType(source, R.id.ball5_frame, "field 'ball5Frame'", FrameLayout.class);
    target.ball6Frame = Utils.findRequiredViewAsType(source, R.id.ball6_frame, "field 'ball6Frame'", FrameLayout.class);
    target.ball7Frame = Utils.findRequiredViewAsType(source, R.id.ball7_frame, "field 'ball7Frame'", FrameLayout.class);
    target.ball8Frame = Utils.findRequiredViewAsType(source, R.id.ball8_frame, "field 'ball8Frame'", FrameLayout.class);
    // Template images receive the colour drawable chosen by setBallColor and the per-title bonus
    // overrides in onBind.
    target.ball1Template = Utils.findRequiredViewAsType(source, R.id.ball1_template, "field 'ball1Template'", ImageView.class);
    target.ball2Template = Utils.findRequiredViewAsType(source, R.id.ball2_template, "field 'ball2Template'", ImageView.class);
    target.ball3Template = Utils.findRequiredViewAsType(source, R.id.ball3_template, "field 'ball3Template'", ImageView.class);
    target.ball4Template = Utils.findRequiredViewAsType(source, R.id.ball4_template, "field 'ball4Template'", ImageView.class);
    target.ball5Template = Utils.findRequiredViewAsType(source, R.id.ball5_template, "field 'ball5Template'", ImageView.class);
    target.ball6Template = Utils.findRequiredViewAsType(source, R.id.ball6_template, "field 'ball6Template'", ImageView.class);
    target.ball7Template = Utils.findRequiredViewAsType(source, R.id.ball7_template, "field 'ball7Template'", ImageView.class);
    target.ball8Template = Utils.findRequiredViewAsType(source, R.id.ball8_template, "field 'ball8Template'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the holder's fields
    // are nulled; a second unbind then finds null and throws IllegalStateException.
    LottoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the holder from keeping the row's views reachable through
    // these fields. The balls array built by the holder is not touched here and still refers to
    // the ball images.
    target.moreResults = null;
    target.thumbnailFrame = null;
    target.thumbnailLogo = null;
    target.drawDate = null;
    target.titleTextView = null;
    target.newsTextView = null;
    target.infoTextView = null;
    target.separator_after_4 = null;
    target.separator_after_5 = null;
    target.separator_after_6 = null;
    target.ball1 = null;
    target.ball2 = null;
    target.ball3 = null;
    target.ball4 = null;
    target.ball5 = null;
    target.ball6 = null;
    target.ball7 = null;
    target.ball8 = null;
    target.ball1Frame = null;
    target.ball2Frame = null;
    target.ball3Frame = null;
    target.ball4Frame = null;
    target.ball5Frame = null;
    target.ball6Frame = null;
    target.ball7Frame = null;
    target.ball8Frame = null;
    target.ball1Template = null;
    target.ball2Template = null;
    target.ball3Template = null;
    target.ball4Template = null;
    target.ball5Template = null;
    target.ball6Template = null;
    target.ball7Template = null;
    target.ball8Template = null;
  }
}
