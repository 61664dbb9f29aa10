/*
 * Draws concentric rings from the view's centre that grow and fade, redrawing itself every 20 ms.
 * onDraw is the whole animation loop: it updates a shared breath factor, adds a new Ripple every
 * few frames, steps each ripple's radius and alpha while moving is set, and paints it with alpha
 * scaled by breath. Layout attributes supply density, the moving flag and the colour. restart,
 * startMoving and stopMoving only change flags that onDraw reads on its next pass.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torletor.hiyo.R;

import java.util.ArrayList;
import java.util.List;

public class WaterRipplesView extends View{

	//是否執行中
	private boolean moving = true;
	
	private Paint paint; //畫筆
	/**
	 * Rings are appended in onDraw and removed there once their radius exceeds the view width.
	 */
	private List<Ripple> ripples = new ArrayList<Ripple>(); //生成Biu的列表
	
	//生成漣漪間隔,數值越大漣漪越密
	private int density = 5;
	
	//生成biu的顏色
	private int color = 0xce9b;
	
	//呼吸運動方向，這裡作用是一次往小，一次往大變化
	private float breathDirection = 1.0f;
	
	//呼吸運動速度
	private float breathSpeed = 0.000002f;
	
	//是否呼吸完,完了就暫停
	private boolean breathing = true;
	
	//動畫運動步數 
	private int frameCount = 0;
	
	//呼吸運動的help
	private float breath = 1.0f;
	
	//是否呼吸重複
	private boolean breathRepeat = true;
	
	public WaterRipplesView(Context context) {
		super(context);
		initAttributes(context, null);
	}
	
	public WaterRipplesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	
	public WaterRipplesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}
	
	/**
	 * init的時候初始該控件的一些設置
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		
		//畫筆初始化
		paint = new Paint();
		
		//獲得主題中的顏色設置
		TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.waterRipplesView, 0, 0);
		
		try{
				//從佈局文件中獲得
				//漣漪的密度
				this.density = a.getInteger(R.styleable.waterRipplesView_density, 3);
				
				//控件是否執行漣漪
				this.moving = a.getBoolean(R.styleable.waterRipplesView_startOrStop, true);
				
				//漣漪顏色
				this.color = a.getColor(R.styleable.waterRipplesView_rippleColor, 0xce9b);

		} finally{
			a.recycle();
		}
		
	}

	public synchronized void restart() {
		
		// Copies moving into breathRepeat and branches on it: a running view starts breath at full
		// and fades it down, a stopped one starts near zero and raises it.
		if ( breathRepeat = moving) { // 重置呼吸
			breath = 1;
			breathDirection = -1;
		} else {
			breath = 0.01f;
			breathDirection = 1;
		}
		startMoving(); //  开始一次呼吸
		breathing = true;
	}
	
	// 是否动画执行.
	public boolean isMoving() {
		return moving;
	}

	public void startMoving() {
		moving = true;
		invalidate();
	}

	public void stopMoving() {
		moving = false;
		invalidate();
	}
		
	@Override
	public void onDraw(Canvas canvas) {
		
		final float offset = getWidth() / 2f;
		
		final float alphaStep, radiusStep;
		
		// Steps are chosen so a ring fades out as it reaches about half the width. At 200px wide,
		// offset 100 gives radius +1 and alpha -2.55 per frame, so alpha hits zero after 100
		// frames.
		if (offset > 255) {
			
			radiusStep = offset / 255f;
			alphaStep = 1;
			
		} else {
			
			radiusStep = 1;
			alphaStep = 255f / offset;
			
		}
		
		if (breathing) {

			// At 0.000002 per frame and at least 20 ms per frame, crossing the full 0 to 1 range
			// takes 10,000 seconds or more.
			breath += breathSpeed * breathDirection;

			Log.e("breath", "breath== "+breath+"  breathSpeed=="+breathSpeed+"  breathDirection=="+breathDirection);
			// With breathRepeat set, breathing ends here with breath pinned at 1 and the view kept
			// moving.
			if (breath > 1) {

				breathDirection *= -1;

				if (breathRepeat) { // 呼吸停止了
					breathing = false;
					moving = true;
					breath = 1;
				}

			} else if (breath < 0.001) {
				
				Log.e("breath", "breath== "+breath+"  breathSpeed=="+breathSpeed+"  breathDirection=="+breathDirection);
				
				breathDirection *= -1;

				// Without breathRepeat, breathing ends at the low point, moving is cleared and
				// breath returns to full.
				if (!breathRepeat) {
					
					breathing = false;
					moving = false;
					breath = 1;
				}
			}
		}

		//每到達既定步數或ripples數量是空的
		if ((moving && ++this.frameCount >= offset/density) || ripples.size()<1) {
			//将步数清空
			this.frameCount  = 0;
			//添加biu到对象列表
			final Ripple ripple = new Ripple();
			//设置位置
			ripple.setPosX(this.getWidth()/2).setPosY(this.getHeight()/2).setColor(color).setAlpha(255f).setRadius(1f);
			//添加到view对象中
			this.ripples.add(ripple);
		}
		//循环画出biu
		for (int i = 0; i < ripples.size(); i++){
			
			//取出对象
			final Ripple ripple = ripples.get(i);
			
			// While stopped, rings keep their size and alpha but are still drawn every frame.
			if (moving) {
			
				
				//透明度递减
				ripple.setAlpha(ripple.getAlpha() -alphaStep);
				
				//透明度小于0归零
				if (ripple.getAlpha() < 0)
					ripple.setAlpha(0f);

				//半径递增
				ripple.setRadius(ripple.getRadius() + radiusStep);

			}
			
			//将对象的颜色传给畫筆
			paint.setColor(ripple.getColor());
			
			//设置画笔透明度,不小于0
			int alpha = (int) (ripple.getAlpha() * breath);
			if (alpha < 0)
				alpha = 0;
			paint.setAlpha(alpha);
			
			//画圆
			canvas.drawCircle(ripple.getPosX(), ripple.getPosY(), ripple.getRadius(), paint);
			//如果半径大于frame的宽度，就将对象放弃
			if (ripple.getRadius() > getWidth() || ripple.getAlpha() < 0)
				ripples.remove(ripple);
		}
		
		// Schedules the next frame unconditionally, so redraws continue even while stopped.
		this.postInvalidateDelayed(20); //從新调用自身
	}
	
	
	/**
	 * Mutable holder for one ring; setters return this so a new ring is configured in one chained
	 * call.
	 */
	public class Ripple{
		
		//圆位置
		private float posX;
		private float posY;
		
		//圆半径
		private float radius;
		
		//圆颜色
		private int color;
		
		//圆透明度
		private float alpha;
		
		public Ripple(){
			
		}
	
		public float getAlpha() {
			return alpha;
		}

		public int getColor() {
			return color;
		}

		public float getRadius() {
			return radius;
		}

		public float getPosX() {
			return posX;
		}

		public float getPosY() {
			return posY;
		}
		
		public Ripple setAlpha(float alpha) {
			this.alpha = alpha;
			return this;
		}

		public Ripple setColor(int color) {
			this.color = color;
			return this;
		}

		public Ripple setRadius(float radius) {
			this.radius = radius;
			return this;
		}

		public Ripple setPosX(float posX) {
			this.posX = posX;
			return this;
		}

		public Ripple setPosY(float posY) {
			this.posY = posY;
			return this;
		}

	}
}
