/*
 * Builds an exit-screen view: it inflates the exit layout and fills its RecyclerView with a
 * three-column grid of app entries taken from CommonArray.allDataBens. ExitDesignInit must run
 * first; it stores the activity, reads the display width and hands a new list holding the shared
 * list's entries to the inner adapter. The adapter binds each entry's logo and name into a holder
 * whose icon is sized from the screen width. A tap on a cell passes that entry's package name to
 * CommonArray.getApp. The caller decides where to attach the returned view.
 */
package com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Beans.AllAppDataBeans;
import com.bramerel.happymod1.R;

import java.util.ArrayList;

public class ExitDesignView {

    /**
     * Filled from CommonArray.allDataBens on each ExitDesignInit call; the adapter reads this
     * list, not the shared one.
     */
    ArrayList<AllAppDataBeans> allHotAppDataBens;
    RecyclerView recyclerView_Trending;
    int width;
    Activity activity;

    public View ExitDesignInit(final AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params from the XML take effect only once
        // the caller adds the view to a container.
        View view = layoutInflater.inflate(R.layout.ads_exit_design, null, false);


        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();

        recyclerView_Trending = view.findViewById(R.id.recyclerView_Trending);
        allHotAppDataBens = new ArrayList<>();
        // Copying into a new list means later adds or removals on CommonArray.allDataBens do not
        // change what this grid shows.
        allHotAppDataBens.addAll(CommonArray.allDataBens);

        // Three cells per row; with 7 entries the grid shows rows of 3, 3 and 1.
        RecyclerView.LayoutManager mLayoutManager_Category = new GridLayoutManager(activity, 3);
        recyclerView_Trending.setLayoutManager(mLayoutManager_Category);
        TrendingThemeAdapter mAdapter_RecentTheme = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(mAdapter_RecentTheme);

        return view;
    }


    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllAppDataBeans> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllAppDataBeans> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Set here, before any holder exists, because MyViewHolder's constructor reads this
            // field when sizing icons.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a view leaving the screen, so it does not carry
            // over when the view is recycled for another position.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_skip_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            try {
                // Marquee scrolling only runs while the TextView is selected, so long names scroll
                // instead of being cut off.
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);

                // Glide loads the logo asynchronously and replaces any earlier request on this
                // recycled ImageView, so a reused cell does not end up with the previous entry's
                // logo.
                Glide.with(context).asBitmap().load(arrayList.get(position).getApp_Logo()).into(holder.ImgPopularTheme);
                holder.txtAppName.setText(arrayList.get(position).getApp_Name());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured when the cell is bound, and that entry's package
                        // name is handed to CommonArray.getApp.
                        CommonArray.getApp(context, arrayList.get(position).getApp_PackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception while binding is only logged, leaving the cell with whatever it
                // showed before.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up the cell's views and fixes the icon size once, when the holder is created,
         * rather than on every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgStarts;
            ImageView ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                LL_Main = itemView.findViewById(R.id.LL_Main);

                // Square icon sized to a quarter of the screen width
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((width / 4), (width / 4));
                // Margins and padding are a hundredth of the width, using integer division: on a
                // 1080 px wide screen the icon is 270 px square, with 10 px margin outside and 10
                // px padding inside, above and below.
                lp.topMargin = width / 100;
                lp.bottomMargin = width / 100;
                lp.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(lp);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }


    public interface OnSkipListener {
        void onClick();
    }

}
