/*
 * A quantity picker: a plus button, a minus button and an editable number, with the value kept
 * between minCount and 99. Button clicks change the text through increase or decrease and report
 * the new count at once through onPlus or onReduce. Every text change also goes through the
 * watcher, which clamps the value and posts a delayed message to the handler, which then calls
 * onCountChanged. Only the two-argument constructor wires up these listeners.
 */
package com.ka.baselib.widget.numedit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.executor.util.EditTextKt;

import com.ka.baselib.R;

import java.util.Objects;

/**
 * The view holds its state only in the edit field's text, so every path reads and writes countEdit
 * rather than a separate count field.
 */
public class NumEditText extends LinearLayout {


    /**
     * 每次点击加一或减一的显示
     */
    public CursorEndEdittext countEdit;
    /**
     * 默认的数量
     */
    public int defaultCount;

    /**
     * 初始化最小商品数量
     */
    public int minCount=0;
    /**
     * 加一按钮
     */
    public View ivPlus;

    /**
     * 减法按钮
     */
    public View ivReduce;

    /**
     * 通知事件监听
     */
    public OnOperationListener listener;

    /**
     * 是否执行加减法的操作
     */
    public boolean isOperation=true;

    /**
     * 操作延时时间
     */
    public long delayTimes;

    /**
     * 延时后通知
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler=new Handler(){

        // The handler runs on the looper it was created on. Each message is taken as a count from
        // arg1, and the watcher only posts messages with what set to 1.
        @Override
        public void handleMessage(Message msg){
            //通过消息机制进行修改，需要注意的是ArgX的传参
            if(listener!=null){
                listener.onCountChanged(msg.arg1);
            }
        }
    };


    public NumEditText(Context context){
        super(context);
        // This constructor inflates the layout without calling bindListeners, so clicks and typing
        // produce no callbacks here.
        initView();
    }

    public NumEditText(Context context, AttributeSet attr){
        super(context,attr);
        initView();
        bindListeners();
    }


    public final void initView(){
        View goodsCountLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_goods_count,this,true);
        ivPlus = goodsCountLayout.findViewById(R.id.iv_plus);
        ivReduce = goodsCountLayout.findViewById(R.id.iv_reduce);
        countEdit = goodsCountLayout.findViewById(R.id.cee_count);
        // The maximum count, 99, is passed here as the field's maximum width in ems.
        countEdit.setMaxEms(getMaxCount());
        updateButtonsVisibility();
    }

    /**
     * Only the reduce button's focusability is toggled here. The edit field itself is left
     * unchanged.
     */
    public void setEnabledInput(boolean enabled){
        ivReduce.setFocusable(enabled);
        ivReduce.setFocusableInTouchMode(enabled);
    }

    public void updateButtonsVisibility(){
        String countStr = Objects.requireNonNull(countEdit.getText()).toString();
        // Only an empty string or exactly "0" hides the controls, so "00" keeps them visible. The
        // plus button is never hidden, so the count can always be raised from zero.
        if(TextUtils.isEmpty(countStr)||countStr.equals("0")){
            ivReduce.setVisibility(GONE);
            countEdit.setVisibility(GONE);
        }else{
            ivReduce.setVisibility(VISIBLE);
            countEdit.setVisibility(VISIBLE);
        }
    }


    @SuppressLint({"SetTextI18n","CheckResult"})
    public final void bindListeners(){

        // Each click stream is subscribed with a method reference, and the returned subscriptions
        // are not kept.
        EditTextKt.clicks(ivPlus).subscribe(this::onPlusClicked);

        EditTextKt.clicks(ivReduce).subscribe(this::onReduceClicked);

        countEdit.setOnFocusChangeListener(this::onFocusChanged);

        countEdit.addTextChangedListener(new TextWatcher(){
            private boolean ignoreChange = false;
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){
            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){
                if(ignoreChange){
                    return;
                }
                // This puts the cursor at the end after each change made by the user or by
                // setText, but not after the clamp below.
                countEdit.setSelection(Objects.requireNonNull(countEdit.getText()).toString().length());
            }

            @Override
            public void afterTextChanged(Editable s){
                if(ignoreChange){
                    return;
                }
                //修改按钮的显示或消失
                updateButtonsVisibility();
                //如果有消息在队列中的话，就需要先移除掉他
                if(handler.hasMessages(1)){//hasMessages 会检查消息队列中是否存在带有指定what值的消息
                    // Removing the pending message before posting a new one debounces typing. For
                    // example, typing "1" and then "12" within delayTimes delivers only 12.
                    handler.removeMessages(1);//移除what值为1的消息
                }
                // Empty text posts nothing, and any earlier pending message was already removed,
                // so clearing the field cancels the notification. For example, "150" is replaced
                // by "99" and 99 is delivered.
                if(!TextUtils.isEmpty(s)){
                    int num;
                    // Nine digits at most still fit in an int (999,999,999 < 2,147,483,647), so
                    // longer input, like any count above the maximum, is replaced by the maximum
                    // before it is delivered. ignoreChange stops this setText from re-entering the
                    // watcher.
                    if(s.length()>9||Integer.parseInt(String.valueOf(s).trim())>getMaxCount()){
                        ignoreChange=true;
                        countEdit.setText(String.valueOf(getMaxCount()));//防止输入数字过长导致闪退
                        ignoreChange=false;
                        num=getMaxCount();
                    }else{
                        num=Integer.parseInt(String.valueOf(s).trim());
                    }
                    Message msg=new Message();
                    msg.arg1=num;
                    msg.what=1;
                    //延时发送
                    handler.sendMessageDelayed(msg,delayTimes);
                }
            }
        });
    }

    private void onPlusClicked(Object o) throws Throwable{
        // increase() sets the text synchronously, which queues a delayed onCountChanged. onPlus
        // then fires immediately with the count read back from the text, or 0 if that text cannot
        // be parsed.
        increase();
        if(listener!=null){
            String count=Objects.requireNonNull(countEdit.getText()).toString().trim();
            int goodsCount=0;
            try{
                goodsCount=Integer.parseInt(count.trim());
            }catch(Exception e){
                e.printStackTrace();
            }
            listener.onPlus(ivPlus,goodsCount);
        }
    }

    private void onReduceClicked(Object o) throws Throwable{
        // This mirrors onPlusClicked. The watcher queues onCountChanged, and onReduce gets the
        // count read back from the text right away.
        decrease();
        if(listener!=null){
            String count=Objects.requireNonNull(countEdit.getText()).toString().trim();
            int goodsCount=0;
            try{
                goodsCount=Integer.parseInt(count.trim());
            }catch(Exception e){
                e.printStackTrace();
            }
            listener.onReduce(ivReduce,goodsCount);
        }
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        // When the field loses focus while empty, it is refilled with defaultCount. That setText
        // also goes through the watcher, so a delayed notification follows.
        if(!hasFocus){
            String countStr=Objects.requireNonNull(countEdit.getText()).toString().trim();
            if(TextUtils.isEmpty(countStr)){
                countEdit.setText(defaultCount + "");
            }
        }
    }

    /**
     * 设置商品数量是否允许加减法操作
     * @param isOperation true允许，false不允许
     */
    public void setIsOperationCount(boolean isOperation){
        this.isOperation=isOperation;
    }

    /**
     * 加一
     */
    @SuppressLint("SetTextI18n")
    public void increase(){
        String countStr = countEdit.getText().toString();
        if(TextUtils.isEmpty(countStr)){
            countStr="0";
        }
        // When operations are allowed, an empty field counts as 0. At 99, adding one gives 100, so
        // the text is set to "99" and a toast is shown.
        if(isOperation){
            int count = Integer.parseInt(countStr) + 1;

                if(count>99){
                    countEdit.setText(99+"");
                    Toast.makeText(getContext().getApplicationContext(),"购买数量不能超过"+99,Toast.LENGTH_SHORT).show();
                }else{
                    countEdit.setText(count + "");
                }
                countEdit.setSelection(countEdit.getText().toString().length());

        }else{

            // When operations are disabled, the text is not changed. The toast appears only if the
            // current value is already above 99.
            int count = Integer.parseInt(countStr);

            if (count>99){
                Toast.makeText(getContext().getApplicationContext(),"购买数量不能超过"+99,Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 减一
     */
    @SuppressLint("SetTextI18n")
    public void decrease(){
        String countStr = Objects.requireNonNull(countEdit.getText()).toString();
        if(TextUtils.isEmpty(countStr)){
            countStr="0";
        }
        if(isOperation){
            // For example, with minCount 0 and the text "0", the result is -1, so the text is
            // reset to "0" and a toast is shown. The watcher then hides the reduce button and the
            // field. Nothing happens when operations are disabled.
            int count = Integer.parseInt(countStr) - 1;

                if(count<minCount){
                    countEdit.setText(minCount+"");
                    Toast.makeText(getContext().getApplicationContext(),"购买数量不能少于"+minCount,Toast.LENGTH_SHORT).show();
                }else{
                    countEdit.setText(count + "");
                }

                countEdit.setSelection(countEdit.getText().toString().length());
           }
    }

    public int getMaxCount(){
        // increase and setDefaultCount compare against the literal 99. This method feeds only the
        // watcher's clamp and the ems width.
        return 99;
    }

    public int getMinCount(){
        return minCount;
    }

    //设置商品数量最小值
    public void setMinCount(int minCount){
        // The new minimum applies only to later decrease and setDefaultCount calls. The current
        // text is not adjusted.
        this.minCount=minCount;
    }

    public long getDelayTimes(){
        return delayTimes;
    }

    public void setDelayTimes(long delayTimes){
        this.delayTimes=delayTimes;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener){
        listener=onOperationListener;
    }

    public String getText(){
        return Objects.requireNonNull(countEdit.getText()).toString().trim();
    }

    public EditText getEtCount(){
        return countEdit;
    }

    /**
     * 设置默认商品数量
     *  @param merchQuantityStr 商品数量
     */
    public void setDefaultCount(String merchQuantityStr){
        // A null string is treated as 0. Text that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        setDefaultCount(Integer.parseInt(merchQuantityStr==null ? "0" : merchQuantityStr));
    }

    /**
     * 设置默认商品数量
     * @param count 商品数量
     */
    @SuppressLint("SetTextI18n")
    public void setDefaultCount(int count){
        // A value outside minCount..99 is ignored silently, leaving both defaultCount and the text
        // unchanged.
        if(count<minCount||count>99){
            return;
        }
        defaultCount=count;
        // Setting the text goes through the watcher, so the listener later receives onCountChanged
        // with this value after delayTimes.
        countEdit.setText(count + "");
        countEdit.setSelection(Objects.requireNonNull(countEdit.getText()).toString().length());
    }

    public View getIvPlusView() {
        return ivPlus;
    }

    public View getIvReduceView() {
        return ivReduce;
    }

    /**
     * onPlus and onReduce fire synchronously on each click. onCountChanged arrives through the
     * handler after delayTimes for any non-empty text change, including changes made by the
     * buttons.
     */
    public interface OnOperationListener{

        /**
         * 数量发送变化
         *
         * @param goodsCount 增加或减少后的商品数量
         */
        void onCountChanged(int goodsCount);

        /**
         * 数量增加一次
         *
         * @param view       加一按钮
         * @param goodsCount 增加后的商品数量
         */
        void onPlus(View view, int goodsCount);

        /**
         * 数量减少一次
         *
         * @param view       减一按钮
         * @param goodsCount 减少后后的商品数量
         */
        void onReduce(View view, int goodsCount);
    }

}
