/*
 * Places child views at positions given by a ShapeModel, scaled to fit inside this view. setModel
 * stores the model and calls refresh, which asks the model for one view per slot and adds every
 * non-null one. onLayout then centres each child on the model's cell position for the child's id.
 * The position is scaled by the view's shorter side relative to the screen width, multiplied by
 * scaleFactor, and centred in the view.
 */
package com.jallevia.widget.freestyle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ShapeView extends ViewGroup
{
  public ShapeView(Context context, AttributeSet attrs) { super(context, attrs); }

  public ShapeView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

  /**
   * Screen width, used as the reference size of model coordinates.
   */
  private float screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
  private ShapeModel model;
  private ArrayList childViews = new ArrayList();
  private float cellScale;
  /**
   * Zero until setScaleFactor is called, and a zero factor puts every child at the view's centre.
   */
  private float scaleFactor;
  private int width;

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);

    // Parent specs of 0 (UNSPECIFIED, size 0) let each child size itself from its own layout
    // params; the view itself takes the full size it is offered.
    measureChildren(0, 0);
    setMeasuredDimension(width, height);
  }

  /**
   * Example: a 700x996 view on a 1080-wide screen with scaleFactor 0.8 gives a cellScale of about
   * 0.52 and a 560-pixel square offset by 70 and 218. Cell (540, 270) is therefore centred at x
   * 350, y 358.
   */
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    this.width = getWidth();
    int height = getHeight();
    int minSide = Math.min(height, this.width);
    float side = minSide;
    float factor = this.scaleFactor;
    float screen = this.screenWidth;
    this.cellScale = (side / screen * factor);

    if (this.model == null) {
      return;
    }
    int index = 0;
    for (int childNum = this.childViews.size(); index < childNum; index++)
    {
      View childView = (View)this.childViews.get(index);
      int childWidth = childView.getMeasuredWidth();
      int childHeight = childView.getMeasuredHeight();

      ShapeModel model1 = this.model;
      if (model1 != null)
      {
        CellPosition positionCell = model1.getCellPosition(childView.getId());

        float shapeSize = (int) Math.min(getWidth() * this.scaleFactor, getHeight() * this.scaleFactor);
        int offsetX = (int)((getWidth() - shapeSize) / 2.0F);
        int offsetY = (int)((getHeight() - shapeSize) / 2.0F);
        int centerX = (int)(positionCell.posX * this.cellScale) + offsetX;
        // posY is the cell's vertical centre, so half the child's height is taken off.
        int childTop = (int)(positionCell.posY * this.cellScale) + offsetY - childHeight / 2;
        childView.layout(centerX - childWidth / 2, childTop, centerX - childWidth / 2 + childWidth, childTop + childHeight);
      }
    }
  }

  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Never intercepts, so touches reach the item views and their own listeners.
    return false;
  }

  /**
   * Rebuilds the children from the model. Slots where the model returns null are skipped; each
   * child keeps its slot as its id, which onLayout places it by.
   */
  public void refresh()
  {
    this.childViews.clear();
    removeAllViews();
    if (this.model == null) {
      return;
    }
    for (int i = 0; i < this.model.getCount(); i++) {
      View childView = this.model.getItem(i);
      if (childView != null)
      {
        this.childViews.add(childView);
        addView(childView);
      }
    }
    invalidate();
  }

  public void setScaleFactor(float scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public void setModel(ShapeModel model)
  {
    this.model = model;
    refresh();
  }

  /**
   * Source of slot views and positions. getItem may return null to leave a slot empty, and
   * getCellPosition is called with the child's id, which must equal its slot.
   */
  public interface ShapeModel
  {
    public abstract void reset();

    public abstract void setSelectedApps(List<FreeStyleAppInfo> selectedApps);

    public abstract void setCount(int count);

    public abstract int getCount();

    public abstract int getMaxCount();

    public abstract int getMinCount();

    public abstract View getItem(int position);

    public abstract ShapeView.CellPosition getCellPosition(int position);

    public abstract void setEditMode();

    public abstract void setShowAppTitle(boolean showAppName);

    public abstract void setWidgetView(freestyle.FreeStyleWidgetView view);

    public abstract int getStep();

    public abstract int getStyle();
  }

  /**
   * Cell centre in pixels, in a frame the size of the screen width, before ShapeView's scaling.
   */
  public static final class CellPosition
  {
    public int posX;
    public int posY;

    public CellPosition(int posX, int posY)
    {
      this.posX = posX;
      this.posY = posY;
    }
  }
}
