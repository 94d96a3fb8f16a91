/*
 * Draws an OpenGL ES live-wallpaper scene made of a background quad, moving stripes, pulsing
 * spinning rings, a crest, optional FPS text and an overlay. A Handler runnable posted from the
 * constructor runs on the constructing thread's looper and moves Objects.myballs every UPDATE_TIME
 * milliseconds. The GL thread draws the same list in onDrawFrame, and static flags such as bPause
 * are shared between the two. onSurfaceCreated has to run before anything is drawn: it builds the
 * OpenGL wrapper, rebuilds every texture and vertex, reads the preferences and only then clears
 * bPause. onSurfaceChanged sets the projection, and release() stops the runnable and frees every
 * texture and vertex.
 */
package com.dravalio.mk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import com.dravalio.mk.GLWallpaperService.GLWallpaperService;
import com.dravalio.mk.graphics.OpenGL;
import com.dravalio.mk.graphics.Utils;
import com.dravalio.mk.graphics.Vertexes;
import com.dravalio.mk.texts.DynamicText3D;
import com.dravalio.mk.textures.Textures;
import com.dravalio.mk.utils.ScaleAnimator;
import com.dravalio.mk.utils.ScaleAnimator1;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLWallpaperService.Renderer {
	/**
	 * Holds the latest rate returned by FPSCounter.showFPS, and draw_fps turns it into text.
	 */
	private double NOW_FPS = 60;
	/**
	 * mDepth decides whether a ball's z enlarges its stripe; mFPS decides whether draw_fps draws
	 * anything.
	 */
	private static boolean mDepth, mFPS;
	public static Bitmap fontBitmap;
	OpenGL openGL;
	/**
	 * Crest flip counter that grows by 3 each frame. Past 1440 the crest tilts about x by cnt-1440
	 * degrees, so it makes one full turn over the next 120 frames and resets once cnt passes 1800.
	 */
	private long cnt = 0;
	public static String GL_VERSION;
	public static final String SHARED_PREFS_NAME = "monster_shared_prefs";
	public static int mLineNumbers;
	public boolean bCalcRun = true;
	/**
	 * Milliseconds between movement steps, so 30 gives about 33 steps per second whatever the draw
	 * rate.
	 */
	long UPDATE_TIME = 30;
	private String mCrestSize, mInner, mcimer, mBGImage, mInnerColor, mBall;
	private int mBackgroundImage = 0;
	 float[] ringcoords = {512.0f, 0.0f, 128.0f, 128.0f};   	
	private DynamicText3D fps_text;
	/**
	 * Index 1 to 5 of the background shown in random mode. It advances in the order 1, 3, 4, 2, 5
	 * and back to 1.
	 */
	private int counter = 1;
	/**
	 * Starts true so that neither the movement runnable nor onDrawFrame does any work until
	 * onSurfaceCreated has loaded everything.
	 */
	public static boolean bPause = true;
	public static boolean mRings = true;
	/**
	 * Its value is both the vertical offset of the random-mode background and the trigger that
	 * switches counter to the next image.
	 */
	public static ScaleAnimator1 iBGAnimator1 = new ScaleAnimator1(1000, 0.0f, 0.2f, true);
	 static boolean mChangeRings = false;
	 static boolean random = false;
	private static boolean mBG = false;
	public static  String mCrest = "ferrarihorse";
	private static boolean mSrehs = false;
	public  static float SCALE = 1.0f;
	private Text text;
	private int mcimerImage = 0;
	/**
	 * draw_rings advances this each frame, and draw_cimer only reads value(), so the crest and the
	 * rings pulse by the same amount.
	 */
	public static ScaleAnimator iAnimator = new ScaleAnimator(0.2f, 0.4f, 0.002f, true);
	public static ScaleAnimator iBGAnimator = new ScaleAnimator(1.0f, 1000.0f, 0.6f, true);
	private boolean bLoaded = false;
	/**
	 * Total spin in degrees, kept in [0, 360). The spin is built up in the modelview matrix
	 * itself, so the background, crest and overlay rotate by -angle to stay upright while the
	 * rings and stripes turn.
	 */
	public static float angle = 0;
	Runnable update = new Runnable() {
		
		@Override
		public void run() {
			// Pausing only skips movement. The runnable keeps rescheduling itself until release()
			// removes it. The list's lock keeps the GL thread from rebuilding it mid-walk, and the
			// walk runs backwards so that a removal shifts no ball past it.
			if (!bPause && Objects.myballs != null) synchronized (Objects.myballs) {
				for (int i = Objects.myballs.size() - 1; i >= 0; i--) {
					ObjectBall myball = Objects.myballs.get(i);
					if (myball != null) {
						if (myball.type.equals("out_from_in")) {
							int from_to = myball.from_to;
							// from_to gives the direction: 0 moves up until y passes 12, 1 moves
							// down below -6, 2 moves left below -6, and 3 moves right past 8.
							if (from_to == 0) {

								myball.y += myball.vely;

								if (myball.y > 12) {
									Objects.myballs.remove(i);
									// An "out_from_in" ball that leaves the area is asked to be
									// replaced at once, so its stream keeps flowing.
									Objects.addnewBall("out_from_in", 0);
								}
							} else if (from_to == 1) {
								myball.y -= myball.vely;

								if (myball.y < -6) {
									Objects.myballs.remove(i);
									Objects.addnewBall("out_from_in", 0);
								}
							} else if (from_to == 2) {
								myball.x -= myball.velx;

								if (myball.x < -6) {
									Objects.myballs.remove(i);
									Objects.addnewBall("out_from_in", 0);
								}
							} else if (from_to == 3) {
								myball.x += myball.velx;

								if (myball.x > 8) {
									Objects.myballs.remove(i);
									Objects.addnewBall("out_from_in", 0);
								}
							}
						} else {
							// Any other ball type moves the same way but is dropped for good once
							// it leaves.
							int from_to = myball.from_to;
							if (from_to == 0) {

								myball.y += myball.vely;

								if (myball.y > 12) {
									Objects.myballs.remove(i);
								}
							} else if (from_to == 1) {
								myball.y -= myball.vely;

								if (myball.y < -6) {
									Objects.myballs.remove(i);
								}
							} else if (from_to == 2) {
								myball.x -= myball.velx;

								if (myball.x < -6) {
									Objects.myballs.remove(i);
								}
							} else if (from_to == 3) {
								myball.x += myball.velx;

								if (myball.x > 8) {
									Objects.myballs.remove(i);
								}
							}
						} 
					}
				}
			}


			// reschedule the next movement step
			mHandler.postDelayed(update, UPDATE_TIME);
		}
	};
	Handler mHandler = null;

	float mSensorX = 0, mSensorY = 0, mSensorZ = 0;

	public float xOffset = 0, yOffset = 0;
	private SharedPreferences mPreferences;
	private boolean mRotate = true, mCrestOn = true;
	private Context mycontext;
	private int width, height;
	/**
	 * Degrees of spin per frame. At 60 fps, 0.3 gives 18 degrees a second and one full turn every
	 * 20 seconds.
	 */
	float iangle = 0.3f;
	public OpenGLRenderer(Context context) {
		super();

		mycontext = context;
		if (mHandler == null) {
			mHandler = new Handler();
			// Starts the movement loop at once; it keeps itself going by reposting and moves
			// nothing while bPause is true.
			mHandler.post(update);
		}
	}
	/**
	 * Runs on the GL thread from onSurfaceCreated after init(), because setNewInner and setNewBall
	 * replace the quads that init() made. Number settings are stored as strings and read with
	 * Integer.parseInt, so a stored value that is not a number throws NumberFormatException.
	 */
	void loadSavedPrefs(SharedPreferences sp) {
		mCrestSize = sp.getString("wallpaper_crestsize", "1");
		mInner = sp.getString("wallpaper_inners", "ring1");
		setNewInner(mInner);
		mInnerColor = sp.getString("wallpaper_inner_colors", "color1");
		mcimer = sp.getString("wallpaper_cimerImage", "0");
		mcimerImage = Integer.parseInt(mcimer);
		mBGImage = sp.getString("wallpaper_title", "0");
		mBackgroundImage = Integer.parseInt(mBGImage);
		random = sp.getBoolean("wallpaper_random", false);
		mBall = sp.getString("wallpaper_balls", "ball0");
		setMBall(mBall);
		setNewBall(mBall);
		mRings = sp.getBoolean("wallpaper_rings_on", true);
		mBG = sp.getBoolean("wallpaper_bg_on", true);

		mRotate = sp.getBoolean("wallpaper_rotate_on", true);
		mCrestOn = sp.getBoolean("wallpaper_crest_on", true);
		
		// Sets how many stripes Objects builds; the balls are then removed and built again so the
		// new count and texture apply at once.
		Objects.MAXLINES = Integer.parseInt(sp.getString("wallpaper_line_numbers", "10"));
		
		Objects.removeBalls();
		Objects.addnewBalls();

	}
	 /**
	  * Maps "ball0" to "ball3" onto a stripe drawable, and any other name leaves the id at 0. The
	  * existing "csik0" quad must already exist because it is released first. It is rebuilt 128
	  * high, and 8 wide for ball0 or 16 wide for the others.
	  */
	 void setNewBall(String ballItem) {
		int ballId = 0;
		if(ballItem.equals("ball0")){
			ballId = R.drawable.csik0;
		}
		else if(ballItem.equals("ball1")){
			ballId = R.drawable.csik1;
		}
		else if(ballItem.equals("ball2")){
			ballId = R.drawable.csik2;
		}
		else if(ballItem.equals("ball3")){
			ballId = R.drawable.csik3;
		}
		Vertexes.selectVertex("csik0").release();
		Vertexes.removeVertex("csik0");
		Textures.removeTexture("csik0");
		Vertexes.addSquare3D("csik0", ballId, ballItem.equals("ball0") ? 8:16, 128);

	}
	 /**
	  * Rebuilds the "cimer" quad, which draw_fps activates, from the cimer1 drawable at 66x66
	  * whatever name is passed.
	  */
	 void setNewCrest(String crestname) {
		int crestId = R.drawable.cimer1;
		Vertexes.selectVertex("cimer").release();
		Vertexes.removeVertex("cimer");
		Textures.removeTexture("cimer");
		Vertexes.addSquare3D("cimer", crestId, 66, 66);
		
	}
	 /**
	  * Swaps the texture of the single "ring0" quad that every ring shares. Any name other than
	  * ring0 to ring3 leaves the id at 0.
	  */
	 void setNewInner(String innerItem) {
		int innerId = 0;
		if(innerItem.equals("ring1")){
			innerId = R.drawable.ring1;
		}
		else if(innerItem.equals("ring0")){
			innerId = R.drawable.ring0;
		}
		else if(innerItem.equals("ring2")){
			innerId = R.drawable.ring2;
		}
		else if(innerItem.equals("ring3")){
			innerId = R.drawable.ring3;
		}
		Vertexes.selectVertex("ring0").release();
		Vertexes.removeVertex("ring0");
		Textures.removeTexture("ring0");
		Vertexes.addSquare3D("ring0", innerId, 66, 66);
	}
	/**
	 * Cuts the font bitmap into square cells one sixteenth of its width wide and reads them row by
	 * row. A 256x256 font, for example, gives 16-pixel cells and indexes 0 to 255, and each cell
	 * becomes both a "fontchar3D" quad and a "fontchar2D" quad with the same index.
	 */
	static void createFontTextures() {
		// load font bitmap resource & setup coordinates
		fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Bitmap.Config.RGB_565);

		int charWidth = fontBitmap.getWidth() / 16;
		int charidx = 0;
		for (int y = 0; y < fontBitmap.getHeight(); y += charWidth) {
			for (int x = 0; x < fontBitmap.getWidth(); x += charWidth) {
				// create source bitmap

				Bitmap charbitmap = Bitmap.createBitmap(charWidth, charWidth, Bitmap.Config.ARGB_8888);

				// create a canvas

				Canvas cnv = new Canvas(charbitmap);

				// copy original bitmap

				Rect src = new Rect(x, y, x + charWidth, y + charWidth);
				Rect dest = new Rect(0, 0, charWidth, charWidth);
				cnv.drawBitmap(fontBitmap, src, dest, new Paint());

				// update bitmap & finish

				Vertexes.addSquare3D("fontchar3D" + charidx, charbitmap, charWidth, charWidth);

				// The cell bitmap is freed right after its quad is made, since a new one is
				// created for every cell.
				charbitmap.recycle();
				charidx++;
			}
		}
		// The index restarts so the 2D set uses the same numbers as the 3D set.
		charidx = 0;
		for (int y = 0; y < fontBitmap.getHeight(); y += charWidth) {
			for (int x = 0; x < fontBitmap.getWidth(); x += charWidth) {
				// create source bitmap

				Bitmap charbitmap = Bitmap.createBitmap(charWidth, charWidth, Bitmap.Config.ARGB_8888);

				// create a canvas

				Canvas cnv = new Canvas(charbitmap);

				// copy original bitmap

				Rect src = new Rect(x, y, x + charWidth, y + charWidth);
				Rect dest = new Rect(0, 0, charWidth, charWidth);
				cnv.drawBitmap(fontBitmap, src, dest, new Paint());

				// update bitmap & finish

				Vertexes.addSquare2D("fontchar2D" + charidx, charbitmap, charWidth, charWidth, false);

				charbitmap.recycle();
				charidx++;
			}
		}
	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (gl != null) {
			

			// A new wrapper is made for each surface, so the draw methods may only run after this
			// point.
			openGL = new OpenGL(gl, mycontext);
			openGL.init();
			// Balls and rings exist before bPause is cleared, so the first frame has something to
			// draw.
			Objects.addnewBalls();
			Objects.addnewRings();
			angle=0;
			// Each surface comes with a new GL context, which holds none of the textures made
			// before, so textures, vertices and the fps text are made again.
			bLoaded = false;
			if(!bLoaded ){
				fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Bitmap.Config.RGB_565);
				SCALE = Utils.getScale(mycontext);
				width = Utils.getWidth(mycontext);
				height = Utils.getHeight(mycontext);
				
				// The old registries are emptied before font, init() and preference quads are
				// added again.
				Textures.removeTextures();
				Vertexes.removeVertexes();
				
				createFontTextures();
				init();
				bLoaded=true;
			}

			mPreferences = mycontext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			loadSavedPrefs(mPreferences);
			// Clearing the flag starts both the movement steps and drawing.
			bPause=false;
		}

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (gl != null) {
			openGL.createViewPort(width, height);
			// 45-degree field of view with the screen's aspect ratio; for example, 1080x1920 gives
			// 0.5625. The near plane is at 0.1 and the far plane at 100.
			openGL.setPerspective(45f, (float) width / height, 0.1f, 100f);
			openGL.rotate(270, 0, 0, 1).translate(0, 0, 7);
				// angle is reset along with the new transform, so the counter-rotations in the
				// draw methods start from the same base.
				angle=0;
		}
	}
	@Override
	public void onDrawFrame(GL10 gl) {
		// Both buffers are cleared on every frame even while paused, so a paused frame shows only
		// the clear color.
		gl.glClear(GL10.GL_DEPTH_BUFFER_BIT|GL10.GL_COLOR_BUFFER_BIT);
		if (!bPause) 
			draw_all();

	}

	/**
	 * Draws back to front: the background, then one spin step, then the blended stripes and rings,
	 * then the crest, FPS text and overlay. Any exception ends that frame's drawing early without
	 * stopping the renderer.
	 */
	private void draw_all() {

		try{
			draw_bg();
			if (!bPause && mRotate) {
				angle += iangle;
				if (angle >= 360) {
					angle = angle -360;
				}
				// This rotation is applied without a save and load, so it builds up frame after
				// frame; angle follows the same total.
				openGL.rotate(iangle, 0, 0, 1);
			}
			openGL.setAlphaBlendEnabled();
			draw_lines();
			draw_rings();
			openGL.setAlphaBlendDisabled();
			openGL.setClearTransparentBGEnabled();
			if(mCrestOn)
				draw_cimer();
			draw_fps(); 
			if(mSrehs)
				draw_sreh();
			openGL.setClearTransparentBGDisabled();
		}catch(Exception e){
			
		}
	}

	/**
	 * Needs width and height to be read first, because the backgrounds are width by 2*width and
	 * the overlay is a height-sided square. The FPS text gets a random number in its name.
	 */
	void init() {
				Vertexes.addSquare3D("cimer1", R.drawable.cimer1, 66, 66);
				Vertexes.addSquare3D("cimer2", R.drawable.cimer2, 66, 66);
				Vertexes.addSquare3D("cimer3", R.drawable.cimer3, 66, 66);
				Vertexes.addSquare3D("cimer4", R.drawable.cimer4, 66, 66);
				Vertexes.addSquare3D("cimer5", R.drawable.cimer5, 66, 66);
		Vertexes.addSquare2D("ground1", R.drawable.background1, width, width * 2, false);
		Vertexes.addSquare2D("ground2", R.drawable.background2, width, width * 2, false);
		Vertexes.addSquare2D("ground3", R.drawable.background3, width, width * 2, false);
		Vertexes.addSquare2D("ground4", R.drawable.background4, width, width * 2, false);
		Vertexes.addSquare2D("ground5", R.drawable.background5, width, width * 2, false);
		Vertexes.addSquare3D("ring0", R.drawable.ring0, 66, 66);
		Vertexes.addSquare3D("csik0", R.drawable.csik0, 6, 90);
		Vertexes.addSquare3D("sreh", R.drawable.sreh, height, height);
		
			
			fps_text = new DynamicText3D(mycontext, openGL, "text" + Utils.getRandomInt(1000000), -0.7f, 0.35f, -22, "ffffff", 0, false).setScale(1.0f);
		fps_text.setText("fps").setDrawScale(0.2f);
		
	}
	
	/**
	 * Draws the crest twice. The first pass is faint (alpha 0.3), unscaled and at z -10.4; the
	 * second is full, at z -10.5, and scaled by 1 + pulse + size. A crest size of "1" adds 0.2,
	 * for example.
	 */
	private void draw_cimer() {
		int from_to_fade = 1440;

		cnt += 3;
		if (mcimerImage == 0) {
			
			// mcimerImage only chooses the texture; both passes always use cimer1's geometry, and
			// values outside 0 to 4 leave whichever texture was active before.
			Vertexes.selectVertex("cimer1").activateTexture();
		} else if (mcimerImage == 1) {
			Vertexes.selectVertex("cimer2").activateTexture();
		} else if (mcimerImage == 2) {
			Vertexes.selectVertex("cimer3").activateTexture();
		} else if (mcimerImage == 3) {
			Vertexes.selectVertex("cimer4").activateTexture();
		}  else if (mcimerImage == 4) {
			Vertexes.selectVertex("cimer5").activateTexture();
		}

		float cimer_scale = iAnimator.value();
		float sizeScale = Integer.parseInt(mCrestSize)*0.2f;
		if(!mSrehs)
			openGL.color4f(1.0f, 1.0f, 1.0f, 0.3f);
		else
			openGL.colorFromHEX("ffffff33");

		openGL.saveMatrix();
		openGL.translate(0, 0, -10.4f);
		if (!bPause && mRotate) {
			openGL.rotate(-angle, 0, 0, 1);

		}
		Vertexes.selectVertex("cimer1").draw(false);

		openGL.loadMatrix();
		if(!mSrehs)
			openGL.color4f(1.0f, 1.0f, 1.0f, 1.0f);
		else
			openGL.colorFromHEX("ffffffee");

		openGL.saveMatrix();
		openGL.translate(0, 0,  -10.5f);
		openGL.scale(1.0f + cimer_scale + sizeScale, 1.0f + cimer_scale + sizeScale, 1.0f + cimer_scale + sizeScale);
		if (!bPause && mRotate) {
			openGL.rotate(-angle, 0, 0, 1);

		}
		// Adds the periodic flip about the x axis that cnt drives.
		if (cnt > from_to_fade)
			openGL.rotate(-(cnt - from_to_fade), 1, 0, 0);
		Vertexes.selectVertex("cimer1").draw(false);

		openGL.loadMatrix();
		if (cnt > from_to_fade + 360)
			cnt = 0;

	}

	private void draw_bg() {
		if (mBG) {
			// Random mode shows one of five images, always drawn with ground1's geometry. It moves
			// to the next image whenever the animator value is between 0 and 2.
			if (random == true) {
				if (iBGAnimator1.next().value() > 0.0f && counter == 1) {
					Vertexes.selectVertex("ground1").activateTexture();
					if(iBGAnimator1.next().value() > 0.0f && iBGAnimator1.next().value() < 2.0f){
						counter = 3;
						}
				}
				else if (iBGAnimator1.next().value() > 0.0f && counter == 2) {
					Vertexes.selectVertex("ground2").activateTexture();
					if(iBGAnimator1.next().value() > 0.0f && iBGAnimator1.next().value() < 2.0f){
						counter = 5;
						}	
				}
				else if (iBGAnimator1.next().value() > 0.0f && counter == 3) {
					Vertexes.selectVertex("ground3").activateTexture();
					if(iBGAnimator1.next().value() > 0.0f && iBGAnimator1.next().value() < 2.0f){
						counter = 4;
						}
				}
				else if (iBGAnimator1.next().value() > 0.0f && counter == 4) {
					Vertexes.selectVertex("ground4").activateTexture();
					if(iBGAnimator1.next().value() > 0.0f && iBGAnimator1.next().value() < 2.0f){
						counter = 2;
						}
				}else if (iBGAnimator1.next().value() > 0.0f && counter == 5) {
					Vertexes.selectVertex("ground5").activateTexture();
					if(iBGAnimator1.next().value() > 0.0f && iBGAnimator1.next().value() < 2.0f){
						counter = 1;
						}
				}


				openGL.setOrthoStart();
				openGL.color4f(1.0f, 1.0f, 1.0f, 1.0f);
				openGL.saveMatrix();
				if (!bPause && mRotate) {
					openGL.rotate(-angle, 0, 0, 1);

				}

				// The texture chosen above is drawn on ground1's quad, turned 270 degrees to match
				// the base rotation. The two log lines print on every frame.
				Vertexes.selectVertex("ground1").translate(0, iBGAnimator1.next().value()).rotate(270, 0, 0, 1).draw(true);
				Log.i("animatorvalue", String.valueOf(iBGAnimator1.next().value()));
				Log.i("counter", String.valueOf(counter));
				openGL.loadMatrix();
				openGL.setOrthoEnd();
				
			} else {


				// Fixed mode uses the background chosen in settings; an index outside 0 to 4 keeps
				// the last active texture.
				if (mBackgroundImage == 0) {
					Vertexes.selectVertex("ground1").activateTexture();
				} else if (mBackgroundImage == 1) {
					Vertexes.selectVertex("ground2").activateTexture();
				} else if (mBackgroundImage == 2) {
					Vertexes.selectVertex("ground3").activateTexture();
				} else if (mBackgroundImage == 3) {
					Vertexes.selectVertex("ground4").activateTexture();
				} else if (mBackgroundImage == 4) {
					Vertexes.selectVertex("ground5").activateTexture();
				}
				
				openGL.setOrthoStart();
				openGL.color4f(1.0f, 1.0f, 1.0f, 1.0f);
				openGL.saveMatrix();
				if (!bPause && mRotate) {
					openGL.rotate(-angle, 0, 0, 1);

				}

				Vertexes.selectVertex("ground1").translate(0, iBGAnimator.next().value()).rotate(270, 0, 0, 1).draw(true);
				
				openGL.loadMatrix();
				openGL.setOrthoEnd();
			}
		}
	}
	
	/**
	 * A faint full-height overlay (alpha 0.2) behind the crest at z -11.2, drawn only when mSrehs
	 * is set.
	 */
	private void draw_sreh() {
		Vertexes.selectVertex("sreh").activateTexture();
		openGL.saveMatrix();
		openGL.color4f(1.0f, 1.0f, 1.0f, 0.2f);
		openGL.translate(0, 0, -11.2f);
		if (!bPause && mRotate) {
			openGL.rotate(-angle, 0, 0, 1);

		}
		Vertexes.selectVertex("sreh").draw(true);
		openGL.loadMatrix();
	}

	/**
	 * Each ball is drawn as the shared "csik0" quad, so its texture is activated once, at index 0.
	 * If the movement thread shrinks the list during the walk, get throws and that frame's stripes
	 * stop there.
	 */
	private void draw_lines() {
		if (Objects.myballs != null) {
			for (int i = 0; i < Objects.myballs.size(); i++) {
				ObjectBall myball;
				try {
					myball = Objects.myballs.get(i);

					if (i == 0)
						Vertexes.selectVertex("csik0").activateTexture();

				} catch (Exception e) {
					return;
				}
				if (myball.type.equals("out_from_in")) {
					int from_to = myball.from_to;
					int color = myball.color;
					float x = myball.x;
					float y = myball.y;
					float z = myball.z;
					openGL.saveMatrix();
					// The shifts of -4 and -2 move ball coordinates into view. That makes the
					// movement limits (-6 to 12 in y, -6 to 8 in x) lie just outside the visible
					// area.
					openGL.translate(x - 4, y - 2, -14);
					if (mDepth)
						openGL.scale(1.0f + z, 1.0f + z, 1.0f);
					else
						openGL.scale(1.0f + 0, 1.0f + 0, 1.0f);
					// The stripe is turned to face its direction of travel: 0 adds nothing, 1 adds
					// 180, 2 adds 90 and 3 adds 270 degrees, before the common 270.
					if (from_to == 1) {
						openGL.rotate(180, 0, 0, 1);
					} else if (from_to == 2) {
						openGL.rotate(90, 0, 0, 1);
					} else if (from_to == 3) {
						openGL.rotate(270, 0, 0, 1);
					}
					openGL.rotate(270, 0, 0, 1);
					createColor(color, OpenGL.gl, 1.0f);
					Vertexes.selectVertex("csik0").draw(true);
					openGL.loadMatrix();
					
				} else {
					int from_to = myball.from_to;
					int color = myball.color;
					float x = myball.x;
					float y = myball.y;
					float z = myball.z;
					// draw ball
					openGL.saveMatrix();
					openGL.translate(x - 4, y - 2, -14);
					if (mDepth)
						openGL.scale(1.0f + z, 1.0f + z, 1.0f);
					else
						openGL.scale(1.0f + 0, 1.0f + 0, 1.0f);
					if (from_to == 1) {
						openGL.rotate(180, 0, 0, 1);
					} else if (from_to == 2) {
						openGL.rotate(90, 0, 0, 1);
					} else if (from_to == 3) {
						openGL.rotate(270, 0, 0, 1);
					}
					openGL.rotate(270, 0, 0, 1);
					createColor(color, OpenGL.gl, 1.0f);
					Vertexes.selectVertex("csik0").draw(true);
					openGL.loadMatrix();
				}
			}
		}
	}

	private void draw_rings() {
		// The pulse advances even when rings are hidden, so the crest keeps pulsing.
		float anim = iAnimator.next().value();
		if (mRings) {
			openGL.color4f(1.0f, 1.0f, 1.0f, 1.0f);
			Vertexes.selectVertex("ring0").activateTexture();
			float sizeScale = Integer.parseInt(mCrestSize)*0.2f;
			if (Objects.myrings != null) {
				for (int i = 0; i < Objects.myrings.size(); i++) {
					ObjectRing myring = Objects.myrings.get(i);
					// Each ring spins by its own step and wraps back to 1 degree after passing
					// 360.
					myring.angle += myring.steps_angle;
					if (myring.angle > 360.0f) {
						myring.angle = 1.0f;
					}

					// Every ring takes its color index from the first ring.
					int color = Objects.myrings.get(0).color;

					// znow goes back and forth between z1 and z2 by step_z, changing direction
					// once it passes either bound.
					if (myring.znow < myring.z1) {
						myring.bZfrom = true;
					}
					if (myring.znow > myring.z2) {
						myring.bZfrom = false;
					}
					if (myring.bZfrom) {
						myring.znow += myring.step_z;
					} else {
						myring.znow -= myring.step_z;
					}
					openGL.saveMatrix();
					openGL.translate(0, 0, -11);
					// The scale adds up depth, a 0.5 base, the pulse and the crest size. For
					// example, 0.3 + 0.5 + 0.2 + 0.2 gives 1.2.
					openGL.scale(myring.znow + .5f + anim + sizeScale, myring.znow + .5f + anim + sizeScale, 1.0f);
					openGL.rotate(myring.angle, 0, 0, 1);
					
					// The inner-color setting chooses the tint, drawn at alpha 0.5; any other
					// value keeps the current color.
					if (mInnerColor.equals("color1") ){
						createWhiteColorRing(color, OpenGL.gl, 0.5f);
					}else if (mInnerColor.equals("color2") ){
						createRedColorRing(color, OpenGL.gl, 0.5f);	
					}else if (mInnerColor.equals("color3") ){
						createGreenColorRing(color, OpenGL.gl, 0.5f);
					}else if (mInnerColor.equals("color4") ){
						createBlueColorRing(color, OpenGL.gl, 0.5f);
					}
					Vertexes.selectVertex("ring0").draw(true);
					openGL.loadMatrix();
				}
			}
		}
	}

	/**
	 * Debug routine to draw FPS
	 */

	private void draw_fps() {
		if (mFPS) {
			Vertexes.selectVertex("cimer").activateTexture();
			FPSCounter.frameCounter++;
			int delay = (int) (System.currentTimeMillis() - FPSCounter.lastFpsTime);
			NOW_FPS = FPSCounter.showFPS(delay);
			// A trailing space is added so substring(0, 4) always has four characters: 60.0 stays
			// "60.0", and 9.5 becomes "9.5 ".
			fps_text.setText("FPS " + (String.valueOf(NOW_FPS) + " ").substring(0, 4)).draw();
		}

	}

	/**
	 * Four fixed stripe colors, drawn opaque; any other index leaves the current color as it is.
	 */
	void createColor(int color, GL10 gl, float a) {

		if (color == 0) {
			openGL.color4f(191 / 255.0f, 3 / 255.0f, 18 / 255.0f, a); // (191/255;3/255;18/255)

		}
		if (color == 1) {
			openGL.color4f(247 / 255.0f, 89 / 255.0f, 42 / 255.0f, a); // (247/255;89/255;42/255)

		}
		if (color == 2) {
			openGL.color4f(110 / 255.0f, 16 / 255.0f, 104 / 255.0f, a); // (110/255;16/255;104/255)

		}
		if (color == 3) {
			openGL.color4f(51 / 255.0f, 69 / 255.0f, 105 / 255.0f, a); // (51/255;69/255;105/255)

		}

	}
	
	/**
	 * Each index gives plain white, so only the alpha given here matters.
	 */
	void createWhiteColorRing(int color, GL10 gl, float a) {

		if (color == 0) {
			openGL.color4f( 1.0f, 1, 1f, a);

		}
		if (color == 1) {
			openGL.color4f(1, 1.0f, 1, a);

		}
		if (color == 2) {
			openGL.color4f(1, 1, 1.0f, a);

		}
		if (color == 3) {
			openGL.color4f(1, 1, 1, a);

		}

	}
	/**
	 * Each index gives the same red with a small blue part (12/255).
	 */
	void createRedColorRing(int color, GL10 gl, float a) {

		if (color == 0) {
			openGL.color4f(1.0f, 0, 12 / 255.0f, a);

		}
		if (color == 1) {
			openGL.color4f(1, 0.0f, 12 / 255.0f, a); 

		}
		if (color == 2) {
			openGL.color4f(1, 0, 12 / 255.0f, a); 

		}
		if (color == 3) {
			openGL.color4f(1, 0, 12 / 255.0f, a); 

		}

	}
	/**
	 * Each index gives pure green.
	 */
	void createGreenColorRing(int color, GL10 gl, float a) {

		if (color == 0) {
			openGL.color4f(0, 1.0f, 0, a);

		}
		if (color == 1) {
			openGL.color4f(0, 1.0f, 0, a); 

		}
		if (color == 2) {
			openGL.color4f(0, 1, 0, a); 

		}
		if (color == 3) {
			openGL.color4f(0, 1, 0, a); 

		}

	}
	/**
	 * Each index gives pure blue.
	 */
	void createBlueColorRing(int color, GL10 gl, float a) {

		if (color == 0) {
			openGL.color4f(0, 0 , 1.0f, a);

		}
		if (color == 1) {
			openGL.color4f(0, 0, 1.0f, a); 

		}
		if (color == 2) {
			openGL.color4f(0, 0, 1, a); 

		}
		if (color == 3) {
			openGL.color4f(0, 0, 1, a); 

		}

	}
	/**
	 * Reads the first six hex characters as RGB. For example, "ff8000" gives 255, 128 and 0, which
	 * become 1.0, about 0.502 and 0. Strings shorter than six characters throw.
	 */
	void createGLColorFromHEXA(GL10 gl, String sColor, float a) {
		int r, g, b;
		r = Integer.parseInt(sColor.substring(0, 2), 16);
		g = Integer.parseInt(sColor.substring(2, 4), 16);
		b = Integer.parseInt(sColor.substring(4, 6), 16);

		openGL.color4f( (r / 255.0f),(g / 255.0f),(b / 255.0f), a);		

	}

	
	/**
	 * The callback is removed before the field is cleared so no further movement step runs. After
	 * that, the shared texture and vertex registries are emptied.
	 */
	public void release() {
		bCalcRun = false;
		mHandler.removeCallbacks(update);
		update = null;
		Textures.removeTextures();
		Vertexes.removeVertexes();
	}
	public void setText(Text text) {
		this.text = text;
	}

	public Text getText() {
		return this.text;
	}
	/**
	 * loadSavedPrefs stores the chosen ball name here before rebuilding the stripe quad.
	 */
	public void setMBall(String mBall) {
		this.mBall = mBall;
	}

	public String getMBall() {
		return mBall;
	}


	
}
