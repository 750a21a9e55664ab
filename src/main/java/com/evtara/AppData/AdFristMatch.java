/*
 * Shows an optional three-column grid of promoted apps and moves the user forward to StartAppFirst
 * or, on back, to ExitApp, with an ad step chosen by MAConst.isadd placed before either move. In
 * "admob" mode the move waits until MainFunction.startNextAct reports that the interstitial closed
 * or failed. In the dialog mode a full-screen dialog appears, and its close button makes the move.
 * Any other mode moves at once. adAction records which move was asked for, because both paths
 * share the dialog's close handler, which reads it to pick the target.
 */
package com.evtara.AppData;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtara.AdInterLoad;
import com.evtara.ExitApp;
import com.evtara.MAConst;
import com.evtara.MainFunction;
import com.evtara.R;

public class AdFristMatch extends AppCompatActivity {
    RecyclerView recyclerView;
    AdapterGrid adapterGrid;
    /**
     * 1 for the forward move and 2 for back; it is set before any ad step starts so the dialog's
     * close handler knows where to go.
     */
    int adAction;

    /**
     * These interstitial unit IDs for the back and forward moves are assigned only in "admob"
     * mode, which is also the only branch that reads them.
     */
    String backInterAdId,nextInterAdId;
    @Override
    public void onBackPressed() {
        adAction = 2;
        if (MAConst.isadd.equalsIgnoreCase("admob")){
            MainFunction.startNextAct(AdFristMatch.this, backInterAdId, new AdInterLoad() {
                // Both callbacks start the same screen, so the user moves on whether the
                // interstitial was shown and closed or never shown at all.
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(AdFristMatch.this, ExitApp.class);
                    startActivity(intent);
                }

                @Override
                public void onAdFailed() {
                    Intent intent = new Intent(AdFristMatch.this, ExitApp.class);
                    startActivity(intent);
                }
            } );
        } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
            showDialog();
        } else {
            Intent intent = new Intent(AdFristMatch.this, ExitApp.class);
            startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_first_match);
        getSupportActionBar().hide();
        if (MAConst.isadShow) {
            // The grid is built only when ads are enabled and at least one entry is loaded;
            // otherwise recyclerView stays null and the list in the layout stays empty.
            if (MAConst.gridModels.size() > 0) {
                recyclerView = findViewById(R.id.recycle_view_exit);
                adapterGrid = new AdapterGrid(this, MAConst.gridModels);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapterGrid);
            }
        }
        if (MAConst.isadd.equalsIgnoreCase("admob")){
            backInterAdId =MAConst.ad_inter2;
            nextInterAdId =MAConst.ad_inter3;
        }
    }

    /**
     * It has the public, View-argument form that a layout android:onClick attribute needs, and it
     * mirrors onBackPressed but heads to StartAppFirst.
     */
    public void NextClick(View view) {
        adAction = 1;
        if (MAConst.isadd.equalsIgnoreCase("admob")){
            MainFunction.startNextAct(AdFristMatch.this, nextInterAdId, new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(AdFristMatch.this, StartAppFirst.class);
                    startActivity(intent);
                }

                @Override
                public void onAdFailed() {
                    Intent intent = new Intent(AdFristMatch.this, StartAppFirst.class);
                    startActivity(intent);
                }
            } );
        } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
            showDialog();
        } else {
            Intent intent = new Intent(AdFristMatch.this, StartAppFirst.class);
            startActivity(intent);
        }

    }
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled and fills the screen, back presses and outside
        // taps do nothing, and only the close image leaves it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.q_custom_dialog);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView closeImage= dialog.findViewById(R.id.closeImg);
        RelativeLayout mainImg = dialog.findViewById(R.id.mainImg);
        mainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the main area does not dismiss the dialog, so the user can open the
                // promoted content and must still close the dialog to move on.
                MAConst.loadqureka(AdFristMatch.this);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Any other adAction value only dismisses the dialog without navigating.
                if (adAction==1) {
                    Intent intent = new Intent(AdFristMatch.this, StartAppFirst.class);
                    startActivity(intent);
                } else if (adAction==2) {
                    Intent intent = new Intent(AdFristMatch.this, ExitApp.class);
                    startActivity(intent);
                }

            }
        });
        dialog.show();
    }
}
