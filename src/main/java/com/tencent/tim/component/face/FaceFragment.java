/*
 * Builds the emoji panel: a ViewPager whose pages are grids holding consecutive slices of the
 * fixed emoji list. A page-change listener keeps the pager in step with an EmojiIndicatorView.
 * Each cell draws its emoji as text through EmojiDrawable, and a tap passes the emoji string to
 * the listener set with setOnEmojiClickListener. The listener is read only at tap time, so it can
 * be set before or after the view is created.
 */
package com.tencent.tim.component.face;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tim.R;
import com.tencent.tim.databinding.FragmentFaceBinding;
import com.tencent.tim.databinding.ItemFaceBinding;
import com.tencent.tim.databinding.LayoutFaceGridBinding;

import java.util.Arrays;
import java.util.List;

/**
 * 表情面板: the emoji in pages of 21 with a dot per page; a tap hands the emoji to the listener,
 * which puts it into the text.
 */
public class FaceFragment extends Fragment {
    private static final int PAGE_SIZE = 21;
    private static final List<String> EMOJI = Arrays.asList(
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘",
            "🙂", "🤗", "🤔", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "😯", "😪", "😫",
            "😴", "😌", "😛", "😜", "😝", "😒", "😓", "😔", "😕", "🙃", "😲", "🙁", "😖", "😞",
            "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "😬", "😰", "😱", "😳", "😵", "😡",
            "😠", "😷", "🤒", "🤕", "👍", "👎", "👏", "🙏", "💪", "👌", "✌", "❤", "💔", "🌹");

    private OnEmojiClickListener mListener;

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFaceBinding binding = FragmentFaceBinding.inflate(inflater, container, false);
        // This is a ceiling division, so a partly filled last page still counts. The 70 emoji here
        // give (70 + 20) / 21 = 4 pages, and the last page holds 7.
        int pages = (EMOJI.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // The first group tab shows the text bubble icon for this emoji set.
        binding.faceFirstSet.setFaceTabIcon(R.drawable.vd_ic_text_bubble);
        binding.faceIndicator.setPageCount(pages);
        // Pages are built on demand. instantiateItem adds a grid to the pager and returns that
        // same view as the page key. That is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View to remove it.
        binding.faceViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView grid = LayoutFaceGridBinding.inflate(inflater, container, false).getRoot();
                // Page p shows indices p*21 up to, but not including, min(size, (p+1)*21). For the
                // last of 4 pages that is 63 up to 70.
                grid.setAdapter(new EmojiAdapter(EMOJI.subList(position * PAGE_SIZE, Math.min(EMOJI.size(), (position + 1) * PAGE_SIZE))));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps the indicator in step with swipes. Both the pager and the indicator start on page
        // 0, so they agree before the first swipe.
        binding.faceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.faceIndicator.setCurrentPage(position);
            }
        });
        return binding.getRoot();
    }

    private class EmojiAdapter extends BaseAdapter {
        private final List<String> mEmoji;

        EmojiAdapter(List<String> emoji) {
            mEmoji = emoji;
        }

        @Override
        public int getCount() {
            return mEmoji.size();
        }

        @Override
        public String getItem(int position) {
            return mEmoji.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemFaceBinding item = ItemFaceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            String emoji = getItem(position);
            item.faceImage.setImageDrawable(new EmojiDrawable(emoji));
            // Gives accessibility services the emoji text, since the image view shows only a
            // drawable.
            item.faceImage.setContentDescription(emoji);
            // The click lambda captures this cell's emoji. mListener is looked up only when the
            // cell is tapped, so while it is null taps do nothing.
            item.getRoot().setOnClickListener(v -> {
                if (mListener != null) mListener.onEmojiClick(emoji);
            });
            return item.getRoot();
        }
    }

    /**
     * An emoji drawn as text, as large as its bounds.
     */
    private static class EmojiDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String mEmoji;

        EmojiDrawable(String emoji) {
            mEmoji = emoji;
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            // The text size is 80% of the bounds' height, so the emoji scales with its image view.
            // For example, 40px-high bounds draw at 32px.
            mPaint.setTextSize(bounds.height() * 0.8f);
            // drawText places text by its baseline. Subtracting half of ascent plus descent
            // (ascent is negative) moves the glyph's vertical middle onto the center of the
            // bounds.
            canvas.drawText(mEmoji, bounds.exactCenterX(), bounds.exactCenterY() - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the glyph is painted and the rest of the bounds
            // stays clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
