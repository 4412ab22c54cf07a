/*
 * Shows one image at a time, stepping through a position counter, AllAdsKeyPlace.pos, that is
 * capped by the size of AllAdsKeyPlace.guids. The Next button advances the counter and swaps the
 * image, while the back image, the Exit button and system back all close the task. The counter is
 * static state in AllAdsKeyPlace, so it outlives this screen. When the screen is opened again, it
 * shows the image for the position last reached.
 */
package com.bramerel.happymod1.newDesign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.happymod1.NewAdsCode.AllAdsKeyPlace;
import com.bramerel.happymod1.R;

public class TvOnline3 extends AppCompatActivity {
    TextView header;
    ImageView imgBack;
    Button btnNext, btnExit, btnPrev;
    ImageView imgchange;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_online2);
        AllAdsKeyPlace.LoadInterstitialAds(this);

        FrameLayout MainContainer = findViewById(R.id.MainContainer);

        btnNext = findViewById(R.id.btnNext);
        btnExit = findViewById(R.id.btnExit);
        btnPrev = findViewById(R.id.btnPrev);
        header = findViewById(R.id.header);
        imgchange = findViewById(R.id.imgchange);

        imgBack = findViewById(R.id.imgBack);

        // Routed through onBackPressed, so it closes every activity in the task, not just this
        // one.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Advances only while pos is below the last index. With 4 guids, pos 2 becomes 3,
                // and at pos 3 the counter stays put and Next is hidden instead.
                if (AllAdsKeyPlace.guids.size() - 1 != AllAdsKeyPlace.pos) {
                    AllAdsKeyPlace.pos++;
                } else {
                    btnNext.setVisibility(View.GONE);
                }
                // Maps positions 1 to 4 onto ss1 to ss4, and 5 and 6 back onto ss1 and ss2.
                // Position 0, or any value above 6, leaves the current image. This runs on the
                // hiding press too, redrawing the last image.
                if (AllAdsKeyPlace.pos == 1) {
                    imgchange.setImageResource(R.drawable.ss1);
                } else if (AllAdsKeyPlace.pos == 2) {
                    imgchange.setImageResource(R.drawable.ss2);
                } else if (AllAdsKeyPlace.pos == 3) {
                    imgchange.setImageResource(R.drawable.ss3);
                } else if (AllAdsKeyPlace.pos == 4) {
                    imgchange.setImageResource(R.drawable.ss4);
                } else if (AllAdsKeyPlace.pos == 5) {
                    imgchange.setImageResource(R.drawable.ss1);
                } else if (AllAdsKeyPlace.pos == 6) {
                    imgchange.setImageResource(R.drawable.ss2);
                }
                header.setText(R.string.app_name);
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Draws the image for the saved position on creation, with the same mapping as Next. At
        // position 0 the layout's own image stays.
        if (AllAdsKeyPlace.pos == 1) {
            imgchange.setImageResource(R.drawable.ss1);
        } else if (AllAdsKeyPlace.pos == 2) {
            imgchange.setImageResource(R.drawable.ss2);
        } else if (AllAdsKeyPlace.pos == 3) {
            imgchange.setImageResource(R.drawable.ss3);
        } else if (AllAdsKeyPlace.pos == 4) {
            imgchange.setImageResource(R.drawable.ss4);
        } else if (AllAdsKeyPlace.pos == 5) {
            imgchange.setImageResource(R.drawable.ss1);
        } else if (AllAdsKeyPlace.pos == 6) {
            imgchange.setImageResource(R.drawable.ss2);
        }
        header.setText(R.string.app_name);
    }

    public void onBackPressed() {
        finishAffinity();
    }
}
