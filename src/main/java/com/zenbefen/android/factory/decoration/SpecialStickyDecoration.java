package com.zenbefen.android.factory.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.listener.SpecialOnGroupClickListener;
import com.zenbefen.android.factory.views.recyclerview.sticky.listener.PowerGroupListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sticky group headers of a list: each group (see PowerGroupListener) gets room for its header
 * above its first row, where its header view is drawn on the group background; the header of the
 * topmost group stays at the top of the list until the next group's header pushes it up. The first
 * headerCount positions (header views of the list) belong to no group. A tap on a header is told to
 * the click listener.
 */
public class SpecialStickyDecoration extends RecyclerView.ItemDecoration {
    private PowerGroupListener groupListener;
    private boolean cacheEnable;
    private int headerCount;
    private int groupHeight;
    private final Paint groupPaint = new Paint();
    private SpecialOnGroupClickListener clickListener;
    private final Map<String, View> viewCache = new HashMap<>();
    /**
     * Drawn headers as {top, bottom, groupPosition, position}, for taps.
     */
    private final List<int[]> drawnHeaders = new ArrayList<>();
    private RecyclerView touchParent;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first row of each group gets room for its header. A NO_POSITION (-1) child gets
        // none.
        if (isFirstInGroup(parent.getChildAdapterPosition(view))) {
            outRect.top = groupHeight;
        }
    }

    private String getGroupName(int position) {
        // Positions before headerCount belong to no group. Null means no header.
        return position < headerCount ? null : groupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = position < 0 ? null : getGroupName(position);
        // Example: with headerCount 1 and names -, A, A, B, groups start at 1 and 3.
        return name != null && (position == 0 || !TextUtils.equals(name, getGroupName(position - 1)));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The tap listener is added from a draw, once per list.
        listenTaps(parent);
        // Taps are matched only against the headers of the last drawn frame.
        drawnHeaders.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The topmost grouped child always gets the sticky header. After it, only rows starting a
        // group get one.
        boolean top = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = position < 0 ? null : getGroupName(position);
            if (name == null || !(top || isFirstInGroup(position))) {
                continue;
            }
            top = false;
            // at the top of the list at least, pushed up by the end of its group
            int bottom = Math.max(groupHeight, (int) child.getY());
            // The last row of a group drags its sticky header up with its own bottom. Example:
            // bottom 40 but row bottom 25 gives a header from -15 to 25.
            if (!TextUtils.equals(name, getGroupName(position + 1)) && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            int groupPosition = position;
            // This walks back to the group's first row for the click listener, stopping at 0.
            while (groupPosition > 0 && !isFirstInGroup(groupPosition)) {
                groupPosition--;
            }
            drawHeader(c, name, position, left, right, bottom);
            // The top can be negative while a header is pushed up.
            drawnHeaders.add(new int[]{bottom - groupHeight, bottom, groupPosition, position});
        }
    }

    private void drawHeader(Canvas c, String name, int position, int left, int right, int bottom) {
        // The cache is by group name: groups with equal names share one view, and a cached view is
        // never remade.
        View view = cacheEnable ? viewCache.get(name) : null;
        if (view == null) {
            view = groupListener.getGroupView(position);
            // The view is never attached, only drawn, so it is measured and laid out by hand to
            // the header box.
            view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, right - left, groupHeight);
            if (cacheEnable) {
                viewCache.put(name, view);
            }
        }
        // The background goes first, so a transparent header view shows the group colour.
        c.drawRect(left, bottom - groupHeight, right, bottom, groupPaint);
        c.save();
        c.translate(left, bottom - groupHeight);
        view.draw(c);
        c.restore();
    }

    /**
     * A tap (down and up without moving) on a drawn header goes to the click listener instead of
     * the row under it.
     */
    private void listenTaps(RecyclerView parent) {
        // The listener is added only once per list, and only once a click listener is set.
        if (touchParent == parent || clickListener == null) {
            return;
        }
        touchParent = parent;
        final int slop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float downX, downY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                } else if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop) {
                    for (int[] header : drawnHeaders) {
                        // Headers are matched by y alone, since they span the list's width.
                        if (e.getY() >= header[0] && e.getY() < header[1]) {
                            clickListener.onClick(header[2], header[3]);
                            // The tap is consumed, so the row under the header does not get it
                            // too.
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    public static class Builder {
        /**
         * Every setter changes this one object, and build returns it each time.
         */
        private final SpecialStickyDecoration decoration = new SpecialStickyDecoration();

        /**
         * The listener is required: getGroupName is asked for every position at or past
         * headerCount.
         */
        public static Builder init(PowerGroupListener listener) {
            Builder builder = new Builder();
            builder.decoration.groupListener = listener;
            return builder;
        }

        /**
         * Keeps each group's header view once made, by group name.
         */
        public Builder setCacheEnable(boolean cacheEnable) {
            decoration.cacheEnable = cacheEnable;
            return this;
        }

        public Builder setHeaderCount(int headerCount) {
            decoration.headerCount = headerCount;
            return this;
        }

        public Builder setGroupHeight(int groupHeight) {
            decoration.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupPaint.setColor(color);
            return this;
        }

        public Builder setOnClickListener(SpecialOnGroupClickListener listener) {
            decoration.clickListener = listener;
            return this;
        }

        public SpecialStickyDecoration build() {
            return decoration;
        }
    }
}
