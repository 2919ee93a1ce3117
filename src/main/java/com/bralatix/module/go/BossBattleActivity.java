/*
 * Runs a multiplayer boss fight screen. The intent supplies the boss's location id, its
 * per-element health as JSON, a reward multiplier and the current member list, while the player's
 * five element counts come from the shared game user data. Pressing near one of the player's
 * elements and swiping up does four things: it rolls a critical multiplier, spends one unit
 * locally, sends an attack over the game socket and animates a projectile toward the boss.
 * EventBus handlers on the main thread then apply server pushes: falling boss health, member list
 * updates, a member quitting, and the reward, which is credited to the user data and shown in a
 * dialog. The five *None flags are written by setup, consumeMaterial and the health handler, and
 * the touch handler reads them to decide which elements can still be thrown.
 */
package com.bralatix.module.go;

import com.bralatix.util.ByteUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bralatix.DBManager.GameDataManager;
import com.bralatix.JavaBean.game.GameBattleMemberData;
import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.JavaBean.game.GameRoleLevelData;
import com.bralatix.JavaBean.game.GameSocketBattleQuiteData;
import com.bralatix.JavaBean.game.GameSocketBossAwardData;
import com.bralatix.JavaBean.game.GameSocketBossBloodData;
import com.bralatix.JavaBean.game.GameUserData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.eventbus.game.GameBattleAwardResult;
import com.bralatix.eventbus.game.GameBattleMonsterResult;
import com.bralatix.eventbus.game.GameBattleQuit;
import com.bralatix.eventbus.game.GameBattleUserResult;
import com.bralatix.module.base.AutoLayoutBaseActivity;
import com.bralatix.module.go.Battle.BossAwardDialog;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.ElementView;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;
import com.linearlistview.LinearListView;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class BossBattleActivity extends AutoLayoutBaseActivity {

  public GameUserData userData;
  public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
  @BindView(R.id.ev_battle_boss_wood)
  ElementView evBattleBossWood;
  @BindView(R.id.tv_battle_boss_critical)
  TextView tvBattleBossCritical;
  @BindView(R.id.tv_battle_boss_name)
  AppCompatTextView tvBattleBossName;
  @BindView(R.id.tv_battle_boss_metal)
  AppCompatTextView tvBattleBossMetal;
  @BindView(R.id.tv_battle_boss_wood)
  AppCompatTextView tvBattleBossWood;
  @BindView(R.id.tv_battle_boss_water)
  AppCompatTextView tvBattleBossWater;
  @BindView(R.id.tv_battle_boss_fire)
  AppCompatTextView tvBattleBossFire;
  @BindView(R.id.tv_battle_boss_earth)
  AppCompatTextView tvBattleBossEarth;
  @BindView(R.id.tv_battle_player_head)
  AppCompatTextView tvBattlePlayerHead;
  @BindView(R.id.tv_battle_player_metal)
  AppCompatTextView tvBattlePlayerMetal;
  @BindView(R.id.tv_battle_player_wood)
  AppCompatTextView tvBattlePlayerWood;
  @BindView(R.id.tv_battle_player_water)
  AppCompatTextView tvBattlePlayerWater;
  @BindView(R.id.tv_battle_player_fire)
  AppCompatTextView tvBattlePlayerFire;
  @BindView(R.id.tv_battle_player_earth)
  AppCompatTextView tvBattlePlayerEarth;
  @BindView(R.id.iv_battle_boss_head)
  ImageView ivBattleBossHead;
  @BindView(R.id.ev_battle_boss_earth)
  ElementView evBattleBossEarth;
  @BindView(R.id.ev_battle_boss_fire)
  ElementView evBattleBossFire;
  @BindView(R.id.ev_battle_boss_water)
  ElementView evBattleBossWater;
  @BindView(R.id.ev_battle_boss_metal)
  ElementView evBattleBossMetal;
  @BindView(R.id.iv_battle_player_head)
  RectangleImageView ivBattlePlayerHead;
  @BindView(R.id.ev_battle_player_earth)
  ElementView evBattlePlayerEarth;
  @BindView(R.id.ev_battle_player_fire)
  ElementView evBattlePlayerFire;
  @BindView(R.id.ev_battle_player_water)
  ElementView evBattlePlayerWater;
  @BindView(R.id.ev_battle_player_wood)
  ElementView evBattlePlayerWood;
  @BindView(R.id.ev_battle_player_metal)
  ElementView evBattlePlayerMetal;
  @BindView(R.id.bt_battle_player_exit)
  AppCompatButton btBattlePlayerExit;
  private Gson gson = new Gson();
  /**怪物所在地点ID*/
  private int monsterPosition;
  /**玩家角色属性列表*/
  private GameMaterialData wood, fire, metal, earth, water;
  @BindView(R.id.rl_animation)
  RelativeLayout rlAnimation;
  /**
   * Element picked on the last touch-down: 0 metal, 1 wood, 2 water, 3 fire, 4 earth, which is one
   * less than the material id. It is set to -1 once a swipe has fired, so one press sends at most
   * one attack.
   */
  private int selectedElement;
  /**
   * Decoded once in onCreate; each attack wraps the matching bitmap in a fresh ImageView that
   * becomes the projectile.
   */
  private Bitmap woodBitmap, waterBitmap, fireBitmap, metalBitmap, earthBitmap;
  /**
   * Touch-down coordinates are compared against later move events: only the vertical distance
   * decides whether a swipe counts.
   */
  private float touchDownX;
  private float touchDownY;
  private float touchMoveY;
  /**
   * Kept in fields so the first attack can stop the arrow's animation and remove both views from
   * rlAnimation.
   */
  View guideView;
  ImageView guideArrow;
  /**
   * Boss health parsed from the intent's JSON; it stays null when the extra is absent, and setup
   * then skips the boss counters.
   */
  private GameSocketBossBloodData bossBlood;
  private LinearListView playerList;
  private PlayerListAdapter playerAdapter;
  /**
   * Shared with PlayerListAdapter, which reads it on every getCount/getView call; the
   * member-result handler clears and refills this same list rather than replacing it.
   */
  public ArrayList<GameBattleMemberData> battleMembers;
  /**
   * Preferences scoped to the user name; they hold the per-user first-battle flag and the stored
   * timestamp that gates the reward boost.
   */
  private GameDataPreferences guideHelper;
  /**
   * Last accepted boss health per element, adopted from the first health push and then compared by
   * list position against each later push.
   */
  private ArrayList<GameSocketBossBloodData.BloodData> bloodDataList = new ArrayList<>();
  /**
   * True when an element may no longer be thrown, either because the player's count reached zero
   * or because the boss's health for that element is zero.
   */
  private boolean woodNone,waterNone,fireNone,metalNone,earthNone;

  /**
   * Used only when crediting awards inside the boost window; a multiplier of 1.0 leaves quantities
   * unchanged.
   */
  private float rate = 1.0f;//暂时给定一个初始值 在前面的界面传过来

  //引导提示：在火元素上方显示上下跳动的箭头
  void showGuide() {
    guideView = View.inflate(this, R.layout.boss_guide, null);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    // Measuring with UNSPECIFIED gives the inflated guide a natural size before it is attached, so
    // its height can be used in the top margin below.
    guideView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // Left is the fire element's left plus half its width minus 3dp; top is the element's top
    // minus half its height plus half the guide's height. Example: left 200, width 60, top 800,
    // height 60, guide height 40 → margins (230 − 3dp, 790).
    params.setMargins(evBattlePlayerFire.getLeft()+evBattlePlayerFire.getMeasuredWidth()/2-DisplayUtil.dpToPx(3),
        evBattlePlayerFire.getTop()-evBattlePlayerFire.getMeasuredHeight()/2+guideView.getMeasuredHeight()/2,0,0);
    guideView.setLayoutParams(params);
    rlAnimation.addView(guideView);
    guideArrow = new ImageView(this);
    guideArrow.setBackgroundResource(R.drawable.game_guide_arrow);
    ViewHelper.measureView(guideArrow);
    // The arrow is offset 10dp left of the fire element's centre, which is half of its fixed 20dp
    // width, so it sits centred above the element.
    int arrowLeft = evBattlePlayerFire.getLeft()+evBattlePlayerFire.getMeasuredWidth()/2-DisplayUtil.dpToPx(10);
    int arrowTop = evBattlePlayerFire.getTop()-evBattlePlayerFire.getMeasuredHeight()/2;
    RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    arrowParams.setMargins(arrowLeft,arrowTop,0,0);
    arrowParams.height = DisplayUtil.dpToPx(20);
    arrowParams.width = DisplayUtil.dpToPx(20);
    guideArrow.setLayoutParams(arrowParams);
    rlAnimation.addView(guideArrow);
    // Relative-to-self values move the arrow from its place to two of its own heights upward,
    // which is 40dp for the 20dp arrow, once per second, restarting forever until
    // playAttackAnimation clears it.
    TranslateAnimation arrowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f);
    arrowAnimation.setDuration(1000);
    arrowAnimation.setRepeatCount(Animation.INFINITE);
    arrowAnimation.setInterpolator(new DecelerateInterpolator());
    guideArrow.startAnimation(arrowAnimation);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Views must be bound before the rest of onCreate, because every step below writes to the
    // @BindView fields.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_boss_battle);
    ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.game_statu));
    ButterKnife.bind(this);
    // Registration happens before the null-user early exit, and onDestroy unregisters in every
    // case, including after that early finish().
    EventBus.getDefault().register(this);
    // -1 marks a missing location id; it is sent unchanged in attack and quit messages.
    monsterPosition = getIntent().getIntExtra("monsterPositionId", -1);
    String bossBloodString = getIntent().getStringExtra("BossBlood");
    rate = getIntent().getFloatExtra("bossRewardMultiple", 1.0f);
    battleMembers = (ArrayList<GameBattleMemberData>) getIntent().getSerializableExtra("MemberDataArrayList");
    bossBlood = gson.fromJson(bossBloodString, GameSocketBossBloodData.class);
    // Without game user data the screen cannot compute counts or send messages, so it finishes and
    // returns before the bitmaps and the first-battle check.
    userData = MyApplicationLike.getInstance().getGameUserData();

    if(userData==null){
      finish();
      return;
    }else{

      imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
      if(userData.getAvatar()==null){
        // The default avatar is written into userData itself, so onPause saves it with the rest of
        // the data.
        userData.setAvatar("http://files.example/avatar");
      }
      imageLoader.displayImage(userData.getAvatar(),ivBattlePlayerHead,(com.nostra13.universalimageloader.core.DisplayImageOptions) null);
      tvBattlePlayerHead.setText(userData.getUserName());
      // Looked up by id rather than through ButterKnife, then given an adapter that reads
      // battleMembers straight from the intent's list.
      playerList = (LinearListView) findViewById(R.id.lv_battle_player_horizontal);
      playerAdapter = new PlayerListAdapter();
      playerList.setAdapter(playerAdapter);

      guideHelper = new GameDataPreferences(this,userData.getUserName());
      // Each material's usable count is quantity + quantityInc + quantitySyn. Example: 5 + (−2) +
      // 1 = 4 is shown; a total of 0 or less dims the counter and blocks that element. Material
      // ids outside 1–5 are ignored here.
      for (int i = 0; i <userData.getGameMaterialDataArrayList().size() ; i++){
        GameMaterialData data = userData.getGameMaterialDataArrayList().get(i);
        switch (data.getMaterialId()){
          //金 木 水 火 土 就是 1 2 3 4 5
          case 1:
            metal = data;
            int curMetal = data.getQuantity()+data.getQuantityInc();
            curMetal += data.getQuantitySyn();
            if(curMetal<=0){
              metalNone = true;
              tvBattlePlayerMetal.setAlpha(0.5f);
            }
            tvBattlePlayerMetal.setText(String.valueOf(curMetal));
            break;
          case 2:
            wood = data;
            int curWood = data.getQuantity()+data.getQuantityInc();
            curWood += data.getQuantitySyn();
            tvBattlePlayerWood.setText(String.valueOf(curWood));
            if(curWood<=0){
              woodNone = true;
              tvBattlePlayerWood.setAlpha(0.5f);
            }
            break;
          case 3:
            water = data;
            int curWater = data.getQuantity()+data.getQuantityInc();
            curWater += data.getQuantitySyn();
            tvBattlePlayerWater.setText(String.valueOf(curWater));
            if(curWater<=0){
              waterNone = true;
              tvBattlePlayerWater.setAlpha(0.5f);
            }
            break;
          case 4:
            fire = data;
            int curFire = data.getQuantity()+data.getQuantityInc();
            curFire += data.getQuantitySyn();
            tvBattlePlayerFire.setText(String.valueOf(curFire));
            if(curFire<=0){
              fireNone = true;
              tvBattlePlayerFire.setAlpha(0.5f);
            }
            break;
          case 5:
            earth = data;
            int curEarth = data.getQuantity()+data.getQuantityInc();
            curEarth += data.getQuantitySyn();
            tvBattlePlayerEarth.setText(String.valueOf(curEarth));
            if(curEarth<=0){
              earthNone = true;
              tvBattlePlayerEarth.setAlpha(0.5f);
            }
            break;
        }
      }
      GameDataManager.getInstance().getMonsterList();
      // A boss element whose health is already 0 dims both the boss's and the player's element and
      // blocks it, even if the player still holds units.
      if(bossBlood!=null){
        for (int i = 0; i < bossBlood.data.size(); i++) {
          GameSocketBossBloodData.BloodData bloodData =  bossBlood.data.get(i);
          switch (bloodData.getMaterialId()){
            case 1:
              tvBattleBossMetal.setText(""+bloodData.getQuantity());
              if(bloodData.quantity==0){
                evBattleBossMetal.setAlpha(0.5f);
                evBattlePlayerMetal.setAlpha(0.5f);
                metalNone = true;
              }
              break;
            case 2:
              tvBattleBossWood.setText(""+bloodData.getQuantity());
              if(bloodData.quantity==0){
                evBattleBossWood.setAlpha(0.5f);
                evBattlePlayerWood.setAlpha(0.5f);
                woodNone = true;
              }
              break;
            case 3:
              tvBattleBossWater.setText(""+bloodData.getQuantity());
              if(bloodData.quantity==0){
                evBattleBossWater.setAlpha(0.5f);
                evBattlePlayerWater.setAlpha(0.5f);
                waterNone = true;
              }
              break;
            case 4:
              tvBattleBossFire.setText(""+bloodData.getQuantity());
              if(bloodData.quantity==0){
                evBattleBossFire.setAlpha(0.5f);
                evBattlePlayerFire.setAlpha(0.5f);
                fireNone = true;
              }
              break;
            case 5:
              tvBattleBossEarth.setText(""+bloodData.getQuantity());
              if(bloodData.quantity==0){
                evBattleBossEarth.setAlpha(0.5f);
                evBattlePlayerEarth.setAlpha(0.5f);
                earthNone = true;
              }
              break;
          }
        }
      }
    }

    // These are needed for every attack; they are decoded only when userData is present, because
    // the null case returned earlier.
    metalBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.game_metal);
    woodBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.game_wood);
    waterBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.game_water);
    fireBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.game_fire);
    earthBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.game_earth);
    // The delay task is started only while the per-user first-battle flag is set;
    // playAttackAnimation clears that flag on the first throw.
    if(guideHelper.isFirstInBattleGame(userData.getUserId())){
      new BossBattleDelayTask(this).execute();

    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Tells the server this user is leaving the fight at monsterPosition, then closes the screen
   * without waiting for a reply.
   */
  @OnClick(R.id.bt_battle_player_exit) public void onClick() {

    MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages.buildBattleQuitMessage(userData.getUserId(),monsterPosition));
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Persists userData, including the locally spent quantityInc and any credited awards, whenever
    // the screen leaves the foreground.
    MyApplicationLike.getInstance().saveGameUserData(userData);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Stays 1 unless the roll below lands in one of the two critical bands.
    int criticalTimes = 1;
    switch (event.getAction()){
      case MotionEvent.ACTION_DOWN:
        touchDownX = event.getX();
        touchDownY = event.getY();
        // Hit zone: x must lie strictly between left − width and left + 2·width, and y between top
        // − height and top + 2·height. Example: left 100, width 50 → x in (50, 200). Zones are
        // tried in the order fire, water, metal, wood, earth, so where they overlap the earlier
        // one wins. A press that hits nothing leaves selectedElement unchanged.
        if(!fireNone && evBattlePlayerFire.getLeft()-evBattlePlayerFire.getWidth()<touchDownX&&evBattlePlayerFire.getTop()-evBattlePlayerFire.getHeight()<touchDownY
            &&evBattlePlayerFire.getLeft()+evBattlePlayerFire.getWidth()+evBattlePlayerFire.getWidth()>touchDownX&&evBattlePlayerFire.getTop()+evBattlePlayerFire.getHeight()+evBattlePlayerFire.getHeight()>touchDownY){
          selectedElement = 3;
        }else if(!waterNone&&evBattlePlayerWater.getLeft()-evBattlePlayerWater.getWidth()<touchDownX&&evBattlePlayerWater.getTop()-evBattlePlayerWater.getHeight()<touchDownY
                &&evBattlePlayerWater.getLeft()+evBattlePlayerWater.getWidth()+ evBattlePlayerWater.getWidth()*0.8 >touchDownX&&evBattlePlayerWater.getTop()+ evBattlePlayerWater.getHeight()+evBattlePlayerWater.getHeight()>touchDownY){
          selectedElement = 2;
        }else if(!metalNone&& evBattlePlayerMetal.getLeft()-evBattlePlayerMetal.getWidth()<touchDownX&&evBattlePlayerMetal.getTop()-evBattlePlayerMetal.getHeight()<touchDownY
                &&evBattlePlayerMetal.getLeft()+evBattlePlayerMetal.getWidth()+evBattlePlayerMetal.getWidth()>touchDownX&&evBattlePlayerMetal.getTop()+ evBattlePlayerMetal.getHeight()+evBattlePlayerMetal.getHeight()>touchDownY){
          selectedElement = 0;
        }else if(!woodNone&& evBattlePlayerWood.getLeft()-evBattlePlayerWood.getWidth()<touchDownX&&evBattlePlayerWood.getTop()-evBattlePlayerWood.getHeight()<touchDownY
                &&evBattlePlayerWood.getLeft()+evBattlePlayerWood.getWidth()+ evBattlePlayerWood.getWidth()>touchDownX&&evBattlePlayerWood.getTop()+ evBattlePlayerWood.getHeight()+evBattlePlayerWood.getHeight()>touchDownY){
          selectedElement = 1;
        }else if(!earthNone&& evBattlePlayerEarth.getLeft()-evBattlePlayerEarth.getWidth()<touchDownX&&evBattlePlayerEarth.getTop()-evBattlePlayerEarth.getHeight()<touchDownY
                &&evBattlePlayerEarth.getLeft()+evBattlePlayerEarth.getWidth()+ evBattlePlayerEarth.getWidth()>touchDownX&&evBattlePlayerEarth.getTop()+ evBattlePlayerEarth.getHeight()+evBattlePlayerEarth.getHeight()>touchDownY){
          selectedElement = 4;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Attacks fire on movement, not on release, and only while the picked element is still
        // allowed.
        if(selectedElement!= -1 && !isElementBlocked(selectedElement)){
          float touchMoveX = event.getX();
          touchMoveY = event.getY();
          // Fires once the finger has moved more than 10dp upward from the press point; horizontal
          // movement is ignored.
          if(touchDownY-touchMoveY > DisplayUtil.dpToPx(10)){
            int curIndex = selectedElement;
            // Percentages are scaled to 0–100 and compared with a roll in [0, 100). Example:
            // normal 0.2 and max 0.05 give bands of 20 and 5. A roll of 12.3 uses the normal
            // multiple, 22 uses the max multiple, and 50 keeps 1.
            int maxCriticalRate = (int)(userData.getMaxDamagePercent()*100);
            int criticalRate = (int)(userData.getNormalDamagePercent()*100);
            double rate = Math.random()*100;
            if(criticalRate>rate&&rate>=0){
              criticalTimes = userData.getNormalDamageMultiple();
            }else if(rate>=criticalRate&&rate<(maxCriticalRate + criticalRate)){
              criticalTimes = userData.getMaxDamageMultiple();
            }

            switch (curIndex){
              case 0:
                {
                  ImageView imageView = new ImageView(this);
                  imageView.setImageBitmap(metalBitmap);
                  // Cleared before the send and animation, so later move events in the same
                  // gesture cannot fire this element again.
                  selectedElement = -1;
                  int textColor = tvBattlePlayerMetal.getCurrentTextColor();
                  // Spends one unit and sends the attack before the projectile is animated; if the
                  // socket is down, consumeMaterial finishes the activity, but the animation is
                  // still started here.
                  consumeMaterial(metal, tvBattlePlayerMetal,evBattlePlayerMetal,curIndex,criticalTimes);
                  playAttackAnimation(imageView,evBattlePlayerMetal,evBattleBossMetal,criticalTimes,textColor);
                }

                break;
              case 1:

                {
                  ImageView imageView = new ImageView(this);
                  imageView.setImageBitmap(woodBitmap);
                  selectedElement = -1;
                  consumeMaterial(wood, tvBattlePlayerWood,evBattlePlayerWood,curIndex,criticalTimes);
                  int textColor = tvBattlePlayerWood.getCurrentTextColor();
                  playAttackAnimation(imageView,evBattlePlayerWood,evBattleBossWood,criticalTimes,textColor);
                }
                break;
              case 2:
                {
                  ImageView imageView = new ImageView(this);
                  imageView.setImageBitmap(waterBitmap);
                  selectedElement = -1;
                  int textColor = tvBattlePlayerWater.getCurrentTextColor();
                  consumeMaterial(water, tvBattlePlayerWater,evBattlePlayerWater,curIndex,criticalTimes);
                  playAttackAnimation(imageView,evBattlePlayerWater,evBattleBossWater,criticalTimes,textColor);
                }

                break;
              case 3:
                {
                  ImageView imageView = new ImageView(this);
                  imageView.setImageBitmap(fireBitmap);
                  selectedElement = -1;
                  int textColor = tvBattlePlayerFire.getCurrentTextColor();
                  consumeMaterial(fire, tvBattlePlayerFire,evBattlePlayerFire,curIndex,criticalTimes);
                  playAttackAnimation(imageView,evBattlePlayerFire,evBattleBossFire,criticalTimes,textColor);
                }

                break;
              case 4:
                {
                  ImageView imageView = new ImageView(this);
                  imageView.setImageBitmap(earthBitmap);
                  selectedElement = -1;
                  int textColor = tvBattlePlayerEarth.getCurrentTextColor();
                  consumeMaterial(earth, tvBattlePlayerEarth,evBattlePlayerEarth,curIndex,criticalTimes);
                  playAttackAnimation(imageView,evBattlePlayerEarth,evBattleBossEarth,criticalTimes,textColor);
                }
                break;
            }
            // Repeated after the switch so that an index outside 0–4 also ends the gesture.
            selectedElement = -1;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        break;
    }



    return super.onTouchEvent(event);

  }

  /**
   * Spends one unit of materialData and reports the attack. The rate parameter is the critical
   * multiplier rolled in onTouchEvent, not the reward multiplier field. type uses
   * selectedElement's 0–4 numbering to pick the flag to set.
   */
  private void consumeMaterial(GameMaterialData materialData, AppCompatTextView tv ,ElementView ev,int type,int rate){

    // Only the local delta quantityInc is decremented; onPause saves it with userData.
    materialData.setQuantityInc(materialData.getQuantityInc()-1);
    int quantity = materialData.getQuantityInc()+materialData.getQuantity()+materialData.getQuantitySyn();
    tv.setText(String.valueOf(quantity));
    // At zero or below, the element is dimmed and its flag is set, so the next swipe is rejected
    // by isElementBlocked.
    if(quantity<=0){
      ev.setAlpha(0.5f);
      switch (type){
        case 0:
          metalNone = true;
          break;
        case 1:
          woodNone = true;
          break;
        case 2:
          waterNone = true;
          break;
        case 3:
          fireNone = true;
          break;
        case 4:
          earthNone = true;
          break;
      }
    }
    // When the socket is disconnected, the local decrement has already been applied, and the
    // screen shows a toast and closes without sending.
    if(MyApplicationLike.getInstance().getSocketClientGame().isConnected()) {
      MyApplicationLike.getInstance().getSocketClientGame().send(SocketMessages.buildBattleAttackMessage(userData.getUserId(),monsterPosition,materialData.getMaterialId(),rate));
    }else{
      Toast.makeText(this, getString(R.string.net_no_safe_in_again),Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * An element is blocked when its flag is set or the player's material list had no entry for it.
   * An index outside 0–4 also counts as blocked.
   */
  private boolean isElementBlocked(int index){
    switch (index){
      case 0: return metalNone || metal==null;
      case 1: return woodNone || wood==null;
      case 2: return waterNone || water==null;
      case 3: return fireNone || fire==null;
      case 4: return earthNone || earth==null;
    }
    return true;
  }

  /**
   * Places the projectile over originEV and animates it in two legs: first from its start to the
   * offset of the boss's matching element (targetEV), then from there to the centre of the boss's
   * head. The first throw also clears the first-battle flag and removes the guide views.
   */
  private void playAttackAnimation(ImageView animationIV, ElementView originEV, ElementView targetEV, int criticalTimes, int textColor){
    if(guideHelper.isFirstInBattleGame(userData.getUserId())){
      guideHelper.clearFirstInBattleGame(userData.getUserId());
      if(guideArrow!=null){
        guideArrow.clearAnimation();
        rlAnimation.removeView(guideArrow);
        rlAnimation.removeView(guideView);
      }

    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    animationIV.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // Measured with UNSPECIFIED so the bitmap's natural size is known before the view is attached;
    // the projectile starts half its height above originEV's top.
    params.setMargins(originEV.getLeft()+(animationIV.getMeasuredWidth()/2)- DisplayUtil.dpToPx(6),originEV.getTop()-animationIV.getMeasuredHeight()/2,0,0);
    animationIV.setLayoutParams(params);
    rlAnimation.addView(animationIV);
    // All offsets are relative to originEV's top-left, because the translation is applied to a
    // view anchored there. starX/starY reach the boss's element; endX/endY reach the boss head
    // centre minus originEV's centre.
    int starX =  targetEV.getLeft()-originEV.getLeft();
    int endX =  ivBattleBossHead.getLeft()+ivBattleBossHead.getWidth()/2 -  originEV.getLeft()-originEV.getWidth()/2;
    int mStartX = targetEV.getLeft()-originEV.getLeft();
    int mEndX =  ivBattleBossHead.getLeft()+ivBattleBossHead.getWidth()/2 -  originEV.getLeft()-originEV.getWidth()/2;

    int starY = targetEV.getTop()-originEV.getTop();
    int endY =  ivBattleBossHead.getTop()+ivBattleBossHead.getHeight()/2 - originEV.getTop()-originEV.getHeight()/2;
    int mStartY = targetEV.getTop()-originEV.getTop();
    int mEndY =  ivBattleBossHead.getTop()+ivBattleBossHead.getHeight()/2 - originEV.getTop()-originEV.getHeight()/2;

    TranslateAnimation translateAnimation = new TranslateAnimation(starX,endX,starY,endY);//xy平移
    // Both legs move at 3 pixels per millisecond. Example: the second leg goes from (300, −400) to
    // (320, −700), a distance of about 300, so it lasts 100 ms; the first leg to (300, −400) is
    // 500 long, so it lasts 166 ms.
    int animationSpace = (int)Math.sqrt((mEndX-mStartX)*(mEndX-mStartX)+(mEndY-mStartY)*(mEndY-mStartY));
    translateAnimation.setDuration(animationSpace/3);//使用时间
    translateAnimation.setRepeatCount(0);//重复次数
    translateAnimation.setInterpolator(new LinearInterpolator());//设置插值器
    // This is the leg that actually starts; its listener receives the forward animation and the
    // projectile view.
    TranslateAnimation translateAnimationBack = new TranslateAnimation(0,starX,0,starY);//xy平移
    translateAnimationBack.setDuration((int)Math.sqrt(starX*starX+starY*starY)/3);//使用时间
    translateAnimationBack.setRepeatCount(0);//重复次数
    translateAnimationBack.setInterpolator(new LinearInterpolator());//设置插值器

    // This 100 ms fade is passed, with the critical multiplier and the counter's text color, to
    // the forward leg's listener.
    AlphaAnimation criticalAlpha = new AlphaAnimation(1.0f,0.5f);//创建透明度动画效果
    criticalAlpha.setDuration(100);//动画持续时间
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    scaleAnimation.setDuration(300);
    scaleAnimation.setRepeatCount(0);
    scaleAnimation.setInterpolator(new DecelerateInterpolator());
    scaleAnimation.setAnimationListener(new CriticalAnimationListener(this));

    // The forward leg's listener gets the projectile, the fade, the multiplier and the color, so
    // the critical presentation happens when the projectile reaches the boss head.
    translateAnimation.setAnimationListener(new CriticalHeadAnimationListener(this,animationIV,criticalAlpha,criticalTimes,textColor));
    translateAnimationBack.setAnimationListener(new LoopAnimationListener(animationIV,translateAnimation));
    animationIV.startAnimation(translateAnimationBack);
  }

  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(GameBattleAwardResult message) {
    message.getMessage();
    // Milliseconds since the stored per-user timestamp; they decide below whether the reward
    // multiplier applies.
    long lastClickTime = guideHelper.getGameMaterialDataTime(userData.getUserId(),"提升观测站奖励");
    long curClickTime = System.currentTimeMillis();
    long space = curClickTime - lastClickTime;
    GameSocketBossAwardData result = gson.fromJson(message.getMessage(), GameSocketBossAwardData.class);
    BossAwardDialog dialog = new BossAwardDialog(this);
    dialog.setOnDismissListener(new BossBattleDismissListener(this));
    // Each award is matched by material id against the user's materials; awards with no matching
    // material are neither credited nor shown.
    for(GameSocketBossAwardData.AwardData awardData : result.data){

      for(GameMaterialData mmData : userData.getGameMaterialDataArrayList()){

        if(mmData.getMaterialId()==awardData.materialId){

          // continuousTime is in seconds. Example: 600 s gives a 600000 ms window; if space is
          // within it, 7 units × rate 1.5 = 10.5 truncates to 10. The award is overwritten in
          // place, so the dialog shows the boosted amount.
          long doubleTime = MyApplicationLike.getInstance().doubleObservatoryAewardNumAttribute.continuousTime*1000;
          if(space <= doubleTime){
            awardData.quantity =(int)( awardData.quantity * rate );
          }
          // Credited to the local delta, like spent units, so the usable total rises immediately
          // and is saved with userData.
          mmData.setQuantityInc(mmData.getQuantityInc()+awardData.quantity);
            switch (awardData.materialId){
              case 7:

                dialog.setCrystalCount(awardData.quantity);
                break;
              case 8:

                dialog.setCoinCount(awardData.quantity);
                break;
              case 9:
                dialog.setExperienceCount(awardData.quantity);
                // Experience becomes the material's full total. The level table is scanned from
                // its last entry down to the first threshold the total meets. Example: thresholds
                // 0, 100, 250 and 180 experience pick the entry at 100. This gives the highest
                // level reached when thresholds ascend.
                userData.setExperience(mmData.getQuantity()+mmData.getQuantityInc()+mmData.getQuantitySyn());
                ArrayList<GameRoleLevelData> roleLevel = GameDataManager.getInstance().getRoleLevelList();
                if(roleLevel!=null){
                  for(int i = roleLevel.size()-1;i>=0;i--){
                    GameRoleLevelData levelData = roleLevel.get(i);
                    if(userData.getExperience()>=levelData.getExperience()){
                      userData.updataGameUserData(levelData);
                      break;
                    }
                  }
                }
                break;

            }
        }

      }
    }
    // Saved before the dialog is shown, so a later crash or close does not lose the credited
    // reward.
    MyApplicationLike.getInstance().saveGameUserData(userData);
    dialog.show();

  }

  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(GameBattleQuit message) {

    GameSocketBattleQuiteData data = gson.fromJson(message.getMessage(),GameSocketBattleQuiteData.class);
    Toast.makeText(this,getString(R.string.player)+data.data.get(0).userName+getString(R.string.quite_battle),Toast.LENGTH_SHORT).show();

  }


  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(GameBattleUserResult message) {

    if(message!=null&&message.getMessage()!=null){
      battleMembers.clear();
      try {
        JSONArray array = new JSONArray(message.getMessage());
        for (int i = 0; i < array.length(); i++) {
          GameBattleMemberData memberData = SocketMessages.getGson().fromJson(array.getString(i), GameBattleMemberData.class);
          battleMembers.add(memberData);
        }
      }catch (JSONException e) {
        e.printStackTrace();
      }
      playerAdapter.notifyDataSetChanged();
    }

  }

  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(GameBattleMonsterResult message) {
    message.toString();
    String jsonString = message.getMessage();
    GameSocketBossBloodData bossBloodData = gson.fromJson(jsonString,GameSocketBossBloodData.class);
    if(bloodDataList.size()==0){
      bloodDataList = bossBloodData.data;
    }
    for (int i = 0 ; i < bossBloodData.data.size(); i++){

      GameSocketBossBloodData.BloodData curBloodData = bossBloodData.data.get(i);
      GameSocketBossBloodData.BloodData preBloodData = bloodDataList.get(i);


      switch (curBloodData.materialId){
        case 1:
          if(preBloodData.quantity>=curBloodData.quantity) {
            preBloodData.quantity = curBloodData.quantity;
            tvBattleBossMetal.setText("" + curBloodData.quantity);
            // Reaching 0 dims the boss's and the player's element and blocks further throws of
            // that element, the same as at setup.
            if(preBloodData.quantity==0){
              evBattleBossMetal.setAlpha(0.5f);
              evBattlePlayerMetal.setAlpha(0.5f);
              metalNone = true;
            }
          }
          break;
        case 2:
          if(preBloodData.quantity>=curBloodData.quantity) {
            preBloodData.quantity = curBloodData.quantity;
            tvBattleBossWood.setText("" + curBloodData.quantity);
            if(preBloodData.quantity==0){
              evBattleBossWood.setAlpha(0.5f);
              evBattlePlayerWood.setAlpha(0.5f);
              woodNone = true;
            }
          }
          break;
        case 3:
          if(preBloodData.quantity>=curBloodData.quantity) {
            preBloodData.quantity = curBloodData.quantity;
            tvBattleBossWater.setText("" + curBloodData.quantity);
            if(preBloodData.quantity==0){
              evBattleBossWater.setAlpha(0.5f);
              evBattlePlayerWater.setAlpha(0.5f);
              waterNone = true;
            }
          }
          break;
        case 4:
          if(preBloodData.quantity>=curBloodData.quantity) {
            preBloodData.quantity = curBloodData.quantity;
            tvBattleBossFire.setText("" + curBloodData.quantity);
            if(preBloodData.quantity==0){
              evBattleBossFire.setAlpha(0.5f);
              evBattlePlayerFire.setAlpha(0.5f);
              fireNone = true;
            }
          }
          break;
        case 5:
          if(preBloodData.quantity>=curBloodData.quantity) {
            preBloodData.quantity = curBloodData.quantity;
            tvBattleBossEarth.setText("" + curBloodData.quantity);
            if(preBloodData.quantity==0){
              evBattleBossEarth.setAlpha(0.5f);
              evBattlePlayerEarth.setAlpha(0.5f);
              earthNone = true;
            }
          }
          break;
      }
    }


  }

  /**
   * Feeds the horizontal member strip straight from the activity's battleMembers;
   * notifyDataSetChanged after the member handler refills that list redraws it.
   */
  final class PlayerListAdapter extends BaseAdapter {
    private PlayerListAdapter.ViewHolder holder;
    private BossBattleActivity activity;


    PlayerListAdapter() {
      super();
      activity = BossBattleActivity.this;
    }

    @Override public final int getCount() {
      return activity.battleMembers.size();
    }

    @Override public final Object getItem(int position) {
      return activity.battleMembers.get(position);
    }

    @Override public final long getItemId(int position) {
      return position;
    }

    /**
     * Reuses a recycled row through the holder stored in its tag. Auto-sizing runs only on a
     * freshly inflated row, because a recycled one was already scaled.
     */
    @Override public final View getView(int position, View view, ViewGroup parent) {

      if (view == null) {
        view = LayoutInflater.from(activity).inflate(R.layout.item_lv_playerlist, parent, false);
        holder = new PlayerListAdapter.ViewHolder(view);
        view.setTag(holder);

        AutoUtils.autoSize(view);

      } else {
        holder = (PlayerListAdapter.ViewHolder) view.getTag();

      }

      GameBattleMemberData battleMemberData = activity.battleMembers.get(position);
      holder.tvItemBattleFriend.setText(battleMemberData.getUserName());
      // The current user's row gets its own text color; every other member gets a second, shared
      // color.
      if(battleMemberData.getUserId()==activity.userData.getUserId()){
        holder.tvItemBattleFriend.setTextColor(0xFFFEB300);
      }else{
        holder.tvItemBattleFriend.setTextColor(0xFFD4EEFF);
      }
      activity.imageLoader.displayImage(battleMemberData.getAvatar(),holder.ivItemBattleFriend,(com.nostra13.universalimageloader.core.DisplayImageOptions) null);
      return view;
    }

    /**
     * Holds one row's avatar and name views, bound by ButterKnife from the row view.
     */
    class ViewHolder {

      @BindView(R.id.iv_item_battle_friend) ImageView ivItemBattleFriend;
      @BindView(R.id.tv_item_battle_friend) TextView tvItemBattleFriend;

      ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }
    }
  }
}
