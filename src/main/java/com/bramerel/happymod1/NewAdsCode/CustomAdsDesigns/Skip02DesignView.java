/*
 * Builds a skip screen: an inflated layout with a Skip button above a three-column grid of app
 * entries copied from CommonArray.allDataBens. SkipDesignInit stores the activity, wires the grid
 * to the inner adapter and then attaches the Skip click handler, returning the view for the caller
 * to show. The listener set through setOnSkipClickListener is read only when Skip is tapped, so it
 * can be set before or after init. With no listener, the tap does nothing. Each grid cell shows an
 * entry's logo and scrolling name, and tapping it passes the entry's package name to
 * CommonArray.getApp.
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

public class Skip02DesignView {

    ArrayList<AllAppDataBeans> allHotAppDataBens;
    RecyclerView recyclerView_Trending;
    int width;
    Activity activity;
    /**
     * Read only inside the click handler, so it may be set or replaced at any time after
     * construction.
     */
    private OnSkipListener mOnSkipListener;
    /**
     * Assigned in SkipDesignInit; initListener relies on it already being found.
     */
    TextView txtSkip;

    public View SkipDesignInit(final AppCompatActivity activity) {
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ads_skip_design, null, false);


        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();

        txtSkip = view.findViewById(R.id.txtSkip);

        recyclerView_Trending = view.findViewById(R.id.recyclerView_Trending);
        allHotAppDataBens = new ArrayList<>();
        // A new list holding the shared entries, so later adds or removals on
        // CommonArray.allDataBens do not change the grid.
        allHotAppDataBens.addAll(CommonArray.allDataBens);

        // Three cells per row; 10 entries give rows of 3, 3, 3 and 1.
        RecyclerView.LayoutManager mLayoutManager_Category = new GridLayoutManager(activity, 3);
        recyclerView_Trending.setLayoutManager(mLayoutManager_Category);
        TrendingThemeAdapter mAdapter_RecentTheme = new TrendingThemeAdapter(allHotAppDataBens, activity);
        recyclerView_Trending.setAdapter(mAdapter_RecentTheme);



        // Must come after txtSkip is looked up; called earlier, txtSkip would still be null and
        // setting its click listener would throw.
        initListener();
        return view;
    }



    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllAppDataBeans> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllAppDataBeans> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
            // Computed before any holder is created, because MyViewHolder's constructor reads this
            // field to size icons.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears leftover animations on views scrolled off screen so recycled cells start
            // still.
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
                // The marquee only scrolls while the view is selected, hence the setSelected call
                // that follows.
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);

                // The launcher icon shows while the logo loads and stays if loading fails, instead
                // of the cell sitting blank.
                Glide.with(context).asBitmap().load(arrayList.get(position).getApp_Logo()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.ImgPopularTheme);
                holder.txtAppName.setText(arrayList.get(position).getApp_Name());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time picks whose package name goes to
                        // CommonArray.getApp.
                        CommonArray.getApp(context, arrayList.get(position).getApp_PackageName());
                    }
                });


            } catch (Exception e) {
                // A failure during binding is only logged; the cell keeps whatever it last
                // displayed.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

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
                // With a 1080 px wide screen, the icon is 1080 / 4 = 270 px square, and 1080 / 100
                // = 10 px goes to each vertical margin and each vertical padding.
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

    /**
     * Returns this so it can be chained onto the constructor, for example new
     * Skip02DesignView().setOnSkipClickListener(listener).
     */
    public Skip02DesignView setOnSkipClickListener(OnSkipListener mOnSkipListener) {
        this.mOnSkipListener = mOnSkipListener;
        return this;
    }


    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check turns Skip into a no-op until a listener is supplied.
                if (mOnSkipListener != null) {
                    mOnSkipListener.onClick();
                }
            }
        });
    }


}
