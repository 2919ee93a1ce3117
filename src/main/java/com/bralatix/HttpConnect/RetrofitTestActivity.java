/*
 * Test screen whose second button builds a nearby-boss object when the locally stored monster list
 * is present, and whose third button launches the game loading screen. Its HTTP response hook
 * dispatches on a request name string and casts the payload to the type that name implies. The
 * game user data is read from the application singleton at construction, before any lifecycle
 * call.
 */
package com.bralatix.HttpConnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.DBManager.GameDataManager;
import com.bralatix.HttpConnect.Api.RetrofitTestApiManager;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.game.GameMonsterData;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.module.go.GameLoadingActivity;
import com.bralatix.module.base.BaseActivity;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

public class RetrofitTestActivity extends BaseActivity
{
    @BindView(R.id.button_test)
    Button           buttonTest;
    @BindView(R.id.button_test2)
    Button           buttonTest2;
    @BindView(R.id.button_test3)
    Button           buttonTest3;
    ArrayList<GameMonsterData> mGameMonsterDataArrayList;
    private GameUserData mGameUserData;
    private GameDataManager mGreenDaoManager;
    private RetrofitTestApiManager mRetrofitTestApiManager;
    @BindView(R.id.llayut_test)
    LinearLayout     mTestLLayut;

    public RetrofitTestActivity() {
        this.mGameUserData = MyApplicationLike.getInstance().getGameUserData();
    }

    @Override
    protected void initData(final Bundle bundle) {
    }
    
    @Override
    protected void initView(final Bundle bundle) {
        this.setCustomTitle("");
        this.setCustomView(R.layout.layout_retrofit_test);
        // Must run after setCustomView inflates the layout and before any listener is set, because
        // the bound views are null until then.
        ButterKnife.bind(this);
        this.mRetrofitTestApiManager = new RetrofitTestApiManager();
        this.mGreenDaoManager = GameDataManager.getInstance();
        // The monster list is loaded once here. The click handler checks this snapshot, not the
        // database, so later changes are not seen.
        this.mGameMonsterDataArrayList = this.mGreenDaoManager.getMonsterList();
        this.buttonTest2.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                if (RetrofitTestActivity.this.mGameMonsterDataArrayList != null) {
                    final GameNearByBossData gameNearByBossData = new GameNearByBossData();
                    // NeabyBoss is an inner class, so it needs an enclosing GameNearByBossData
                    // instance for the qualified new.
                    final GameNearByBossData.NeabyBoss neabyBoss = gameNearByBossData.new NeabyBoss();
                    neabyBoss.monsterPositionId = 2;
                }
            }
        });
        this.buttonTest3.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                RetrofitTestActivity.this.startActivity(new Intent(RetrofitTestActivity.this, GameLoadingActivity.class));
            }
        });


    }
    @Override
    protected <T> void onHttpResponse(final T t, final String s) {
        super.onHttpResponse(t, s);
        switch (s) {
            default: {
                break;
            }
            case "getCarList": {
                final JSONListTest jsonListTest = (JSONListTest)t;
                if (jsonListTest != null) {
                    new StringBuilder().append(jsonListTest.getPageSize());
                    break; 
                }
                break; 
            }
            case "getUserInfo": {
                final UserData userData = (UserData)t;
                if (userData != null) {
                    userData.getUserId();
                    break; 
                }
                break; 
            }
            case "getLatestShareArticleList": {
                // The list is assumed non-empty; an empty list throws IndexOutOfBoundsException at
                // get(0).
                final ArrayList<CarData> list = (ArrayList<CarData>)t;
                if (list != null) {
                    list.get(0).getSku();
                    break; 
                }
                break; 
            }
        }
    }
}
