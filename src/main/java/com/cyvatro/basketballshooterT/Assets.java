/*
 * Loads and holds the game's shared media in static fields. load() reads the packaged textures,
 * cuts them into regions and animations, and creates the fonts and sounds. It must run after
 * libGDX has started and before any media field is read, because every texture, region, font and
 * sound field is null until then. The digit arrays let a caller pick a glyph by digit value. The
 * play methods only produce sound when Settings.soundEnabled is true, and they scale soundLevel or
 * bigerSoundLevel by a factor.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	/**
	 * Base volume for playSound, playSoundBiger(Sound) and playScoreSound, so changing it at
	 * runtime changes all of them.
	 */
	public static float soundLevel = 0.3f;
	public static float scoreSoundLevel = 0.7f;
	/**
	 * Base volume for the two-argument playSoundBiger only.
	 */
	private static float bigerSoundLevel = 0.8f;
	/**
	 * Reads from the app's internal packaged files, with paths such as "data/options.png" relative
	 * to the assets root.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	public static Texture background;
	public static TextureRegion backgroundRegion;
	
	public static Texture loading;
	public static Animation loadingAnim;
	
	public static Texture sound;
	public static TextureRegion soundOnRegion;
	public static TextureRegion soundOffRegion;
	
	
	public static Texture mainMenu; //menu:Play, Options, Rank, Exit
	public static TextureRegion playBtnOn;
	public static TextureRegion editBtnOn;
	public static TextureRegion viewRankBtnOn;

	public static TextureRegion playBtnOff;
	public static TextureRegion editBtnOff;
	public static TextureRegion viewRankBtnOff;
	
	public static Texture options; //options:Mode, editbox,word reco, comma, save, cancel
	public static TextureRegion optionsRegion;
	public static TextureRegion playRegion;
	public static TextureRegion transRegion;

	
	/**
	 * load() cuts two stacked 250x173 mode panels from this texture, at y 2 and y 177.
	 */
	public static Texture mode;
	public static TextureRegion pijinModeRegion;
	public static TextureRegion paowuModeRegion;
	public static TextureRegion normalMode;
	public static TextureRegion bounceMode;
	public static TextureRegion scrollBtnRegion;
	public static TextureRegion selectedBg;
	

	public static Texture scoreText;
	public static TextureRegion normalScore;
	public static TextureRegion cleanScore;
	
	public static Texture number;
	public static TextureRegion x2;
	public static TextureRegion n0;
	public static TextureRegion n1;
	public static TextureRegion n2;
	public static TextureRegion n3;
	public static TextureRegion n4;
	public static TextureRegion n5;
	public static TextureRegion n6;
	public static TextureRegion n7;
	public static TextureRegion n8;
	public static TextureRegion n9;
	public static TextureRegion nDot;
	public static TextureRegion totalScore;
	
	public static Texture timeNo;
	public static TextureRegion tn0;
	public static TextureRegion tn1;
	public static TextureRegion tn2;
	public static TextureRegion tn3;
	public static TextureRegion tn4;
	public static TextureRegion tn5;
	public static TextureRegion tn6;
	public static TextureRegion tn7;
	public static TextureRegion tn8;
	public static TextureRegion tn9;
	public static TextureRegion tnColon;
	
	/**
	 * The index equals the digit value: numbers[7] is n7, and index 10 holds the dot. timeNos
	 * follows the same layout, with the colon at index 10.
	 */
	public static TextureRegion[] numbers;
	public static TextureRegion[] timeNos;
	
	public static Texture endTipBoard;
	public static TextureRegion endTipBoardRegion;
	
	public static Texture rateTip;
	public static TextureRegion rateTipRegion;
	
	public static Texture playground;
	public static TextureRegion playgroundRegion;
	public static TextureRegion scopeSightRegion;
	/**
	 * On and off button states are separate 70x24 cells in the playground strip, with each off
	 * cell 72 pixels left of its on cell, for example rank at x 76 versus 148.
	 */
	public static TextureRegion rankBtnOnRegion;
	public static TextureRegion replayBtnOnRegion;
	public static TextureRegion rankBtnOffRegion;
	public static TextureRegion replayBtnOffRegion;

	
	public static Texture basketballs;
	public static TextureRegion basketball;
	public static Animation basketballAnim;
	public static TextureRegion dot;
	
	public static Texture smallBasketballs;
	public static TextureRegion smallBasketball;
	public static Animation smallBasketballAnim;
	
	public static TextureAtlas timeNoAtlas;
	
	public static Animation netAnim;
	public static TextureRegion netRegion;
	public static TextureRegion tickRegion;

	/**
	 * Source of playgroundRegion and the net frames, while playground supplies the sight and the
	 * button regions.
	 */
	public static Texture newPlayground;
	
	public static TextureRegion dragBarRegion;
	
	public static TextureRegion localBgRegion;
	public static TextureRegion worldBgRegion;
	public static TextureRegion localRankRegion;
	public static TextureRegion worldRankRegion;

	
	
	public static void load(){
		/**options screen stuff*/
		background = loadTexture("data/mstpec.png");
		options = loadTexture("data/options.png");
		// TextureRegion arguments are x, y, width and height in pixels. The options panel takes
		// the top 480x320, and the small widgets sit below it from y 322.
		optionsRegion = new TextureRegion(options, 0, 0, 480, 320);
		scrollBtnRegion = new TextureRegion(options, 0, 322, 40, 13);
		tickRegion = new TextureRegion(options, 40, 322, 18, 20);
		sound = loadTexture("data/sound1.png");
		soundOnRegion = new TextureRegion(sound, 2, 2, 87, 95);
		soundOffRegion = new TextureRegion(sound, 91, 2, 97, 95);
		
		mainMenu = loadTexture("data/menubtn.png");
		scoreText = loadTexture("data/scoretext1.png");
		mode = loadTexture("data/newmode.png");
		normalScore = new TextureRegion(scoreText, 0, 59, 300, 59);
		cleanScore = new TextureRegion(scoreText, 0, 0, 300, 59);
		number = loadTexture("data/number1.png");
		timeNo = loadTexture("data/timeno.png");
		dragBarRegion = new TextureRegion(background, 704, 2, 100, 50);
		// Time digits are 12x18 cells on a 14-pixel column stride (x 0, 14, 28, 42), four to a row
		// and filled row by row, so tn5 is the second cell of the second row.
		tn0 = new TextureRegion(timeNo, 0, -1, 12, 18);
		tn1 = new TextureRegion(timeNo, 14, -1, 12, 18);
		tn2 = new TextureRegion(timeNo, 28, -1, 12, 18);
		tn3 = new TextureRegion(timeNo, 42, -1, 12, 18);
		tn4 = new TextureRegion(timeNo, 0, 18, 12, 18);
		tn5 = new TextureRegion(timeNo, 14, 18, 12, 18);
		tn6 = new TextureRegion(timeNo, 28, 18, 12, 18);
		tn7 = new TextureRegion(timeNo, 42, 18, 12, 18);
		tn8 = new TextureRegion(timeNo, 0, 37, 12, 18);
		tn9 = new TextureRegion(timeNo, 14, 37, 12, 18);
		tnColon = new TextureRegion(timeNo, 27, 38, 12, 18);
		// The top of number1.png holds the 140x60 total-score label, then the 40x40 x2 mark at x
		// 140, then n0 to n2 at x 180, 204 and 228.
		x2 = new TextureRegion(number, 140, 0, 40, 40);
		n0 = new TextureRegion(number, 180, 0, 24, 44);
		n1 = new TextureRegion(number, 204, 0, 24, 44);
		n2 = new TextureRegion(number, 228, 0, 24, 44);
		// n3 to n9 and the dot run down two 24-pixel columns starting at y 60 in 44-pixel steps,
		// so n5 sits at 60 + 2 × 44 = 148.
		n3 = new TextureRegion(number, 0, 60, 24, 44);
		n4 = new TextureRegion(number, 0, 104, 24, 44);
		n5 = new TextureRegion(number, 0, 148, 24, 44);
		n6 = new TextureRegion(number, 0, 192, 24, 44);
		n7 = new TextureRegion(number, 24, 60, 24, 44);
		n8 = new TextureRegion(number, 24, 104, 24, 44);
		n9 = new TextureRegion(number, 24, 148, 24, 44);
		nDot = new TextureRegion(number, 24, 192, 24, 42);
		totalScore = new TextureRegion(number, 0, 0, 140, 60);
		// Array order must match digit value, because index 10 is reserved for the separator
		// glyph.
		numbers = new TextureRegion[]{n0,n1,n2,n3,n4,n5,n6,n7,n8,n9,nDot};
		timeNos = new TextureRegion[]{tn0,tn1,tn2,tn3,tn4,tn5,tn6,tn7,tn8,tn9,tnColon};
		endTipBoard = loadTexture("data/endtipboard1.png");
		paowuModeRegion = new TextureRegion(mode, 2, 177, 250, 173);
		pijinModeRegion = new TextureRegion(mode, 2, 2, 250, 173);
		playground = loadTexture("data/playground.png");
		newPlayground = loadTexture("data/bgtp.png");
		
		playBtnOn = new TextureRegion(mainMenu, 2,57, 178, 53);
		editBtnOn = new TextureRegion(mainMenu, 182,2, 178, 53);
		viewRankBtnOn = new TextureRegion(mainMenu, 2,2, 178, 53);
		
		endTipBoardRegion = new TextureRegion(endTipBoard, 0, 0, 250, 188);
		// The same rectangle as netAnim's second frame.
		netRegion = new TextureRegion(newPlayground, 564, 2, 25, 25);
		// The background picture is 700x393 from the origin. The 64x64 audio icons sit directly
		// below it at y 393, and dragBarRegion lies to its right from x 704.
		backgroundRegion = new TextureRegion(background, 0, 0, 700, 393);
		audioOnRegion = new TextureRegion(background, 64,393, 64, 64);
		audioOffRegion = new TextureRegion(background, 0, 393, 64, 64);
		playgroundRegion = new TextureRegion(newPlayground, 2,2,533,320);
		scopeSightRegion = new TextureRegion(playground, 0,0, 20, 20);
		rankBtnOnRegion = new TextureRegion(playground, 148, 0, 70, 24);
		replayBtnOnRegion = new TextureRegion(playground, 292, 0, 70, 24);
		rankBtnOffRegion = new TextureRegion(playground, 76, 0, 70, 24);
		replayBtnOffRegion = new TextureRegion(playground, 220, 0, 70, 24);
		
		/** basketball animation */
		basketballs = loadTexture("data/basketballs.png");
		smallBasketballs = loadTexture("data/smallbasketball1.png");
		basketball = new TextureRegion(basketballs, 0, 0, 64, 64);
		smallBasketball = new TextureRegion(smallBasketballs, 0, 0, 15, 15);
		dot = new TextureRegion(basketballs, 20, 20, 2, 2);
		// Fifteen 65x66 cells, listed out of sheet order; the list order here is the order the
		// frames are given to Animation.
		basketballAnim = new Animation(0.06f, new TextureRegion(basketballs, 0, 0, 65, 66), new TextureRegion(basketballs, 0, 66, 65, 66),
				new TextureRegion(basketballs, 130, 66, 65, 66), new TextureRegion(basketballs, 130, 132, 65, 66), new TextureRegion(basketballs, 195, 0, 65, 66),
				new TextureRegion(basketballs, 195, 66, 65, 66), new TextureRegion(basketballs, 195, 132, 65, 66), new TextureRegion(basketballs, 260, 0, 65, 66)
				, new TextureRegion(basketballs, 260, 66, 65, 66), new TextureRegion(basketballs, 260, 132, 65, 66), new TextureRegion(basketballs, 0, 132, 65, 66)
				, new TextureRegion(basketballs, 65, 0, 65, 66), new TextureRegion(basketballs, 65, 66, 65, 66), new TextureRegion(basketballs, 65, 132, 65, 66),
				new TextureRegion(basketballs, 130, 0, 65, 66));
		
		// Fifteen 16x16 cells from a two-column sheet, also listed out of grid order, while the
		// static smallBasketball region is 15x15 from the same origin.
		smallBasketballAnim = new Animation(0.06f, new TextureRegion(smallBasketballs, 0, 0, 16, 16), new TextureRegion(smallBasketballs, 16, 0, 16, 16),
				new TextureRegion(smallBasketballs, 16, 48, 16, 16), new TextureRegion(smallBasketballs, 0, 64, 16, 16), new TextureRegion(smallBasketballs, 16, 64, 16, 16),
				new TextureRegion(smallBasketballs, 0, 80, 16, 16), new TextureRegion(smallBasketballs, 16, 80, 16, 16), new TextureRegion(smallBasketballs, 0, 96, 16, 16),
				new TextureRegion(smallBasketballs, 16, 96, 16, 16), new TextureRegion(smallBasketballs, 0, 112, 16, 16), new TextureRegion(smallBasketballs, 0, 16, 16, 16),
				new TextureRegion(smallBasketballs, 16, 16, 16, 16), new TextureRegion(smallBasketballs, 0, 32, 16, 16), new TextureRegion(smallBasketballs, 16, 32, 16, 16),
				new TextureRegion(smallBasketballs, 0, 48, 16, 16));
		
		
		// Two 25x25 frames side by side, the second matching netRegion.
		netAnim = new Animation(0.25f, new TextureRegion(newPlayground, 537, 2, 25, 25), new TextureRegion(newPlayground, 564, 2, 25, 25));
		
		// Three fonts are built from the same sds files as separate objects because color is
		// per-font state. font and endTipFont are set to green, and inputFont to (1, 0.88, 0.53).
		font = new BitmapFont(Gdx.files.internal("data/sds.fnt"), Gdx.files.internal("data/sds_0.tga"), false);
		inputFont = new BitmapFont(Gdx.files.internal("data/sds.fnt"), Gdx.files.internal("data/sds_0.tga"), false);
		inputFont.setColor(1, 0.88f, 0.53f, 1);
		inputFont.setScale(1);
		font.setColor(0,1,0,1);
		endTipFont = new BitmapFont(Gdx.files.internal("data/sds.fnt"), Gdx.files.internal("data/sds_0.tga"), false);
		scoreNoFont = new BitmapFont(Gdx.files.internal("data/scoreno.fnt"), Gdx.files.internal("data/scoreno.png"), false);
		endTipFont.setColor(0,1,0,1);

		// Sounds are created through Gdx.audio from internal files, some ogg and some mp3.
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));
		scoreSound = Gdx.audio.newSound(Gdx.files.internal("data/score.mp3"));
		hit = Gdx.audio.newSound(Gdx.files.internal("data/basketballe.mp3"));
		endBeep = Gdx.audio.newSound(Gdx.files.internal("data/endbeep.mp3"));
		netBrush = Gdx.audio.newSound(Gdx.files.internal("data/canasta.ogg"));
		hitBoard = Gdx.audio.newSound(Gdx.files.internal("data/tablero.ogg"));
		hitBasket = Gdx.audio.newSound(Gdx.files.internal("data/sound1.ogg"));
	}
	
	public static BitmapFont font;
	public static BitmapFont inputFont;
	public static BitmapFont endTipFont;
	public static BitmapFont scoreNoFont;
	
	public static Sound clickSound;
	public static Sound scoreSound;
	public static Sound hit;
	public static Sound endBeep;
	public static Sound netBrush;
	public static Sound hitBoard;
	public static Sound hitBasket;
	
	public static Music music;
	
	/**
	 * Silent when Settings.soundEnabled is false; otherwise plays at soundLevel, which is 0.3
	 * unless changed.
	 */
	public static void playSound(Sound sound) {
		if (Settings.soundEnabled)
		sound.play(soundLevel);
	}
	
	/**
	 * Doubling factor shared by playSoundBiger(Sound) and playScoreSound.
	 */
	static float twof = 2f;
	/**
	 * Plays at soundLevel × 2, which is 0.6 with the default level, and prints a trace line.
	 */
	public static void playSoundBiger(Sound sound) {
		if (Settings.soundEnabled) {
		sound.play(soundLevel*twof);
		System.out.println("board");
		}
	}
	
	/**
	 * volumeScale scales the base volume. For example, 0.8 × 1.0 = 0.8, so keep volumeScale at or
	 * below 1.25 to stay within 1.
	 */
	public static void playSoundBiger(Sound sound, float volumeScale) {
		// Scales bigerSoundLevel rather than soundLevel, so changes to soundLevel do not affect
		// this overload.
		if (Settings.soundEnabled) {
		sound.play(bigerSoundLevel*volumeScale);
		System.out.println("board");
		}
	}
	
	/**
	 * Again volumeScale scales the volume. For example, 0.3 × 2 = 0.6.
	 */
	public static void playSound(Sound sound, float volumeScale) {
		if (Settings.soundEnabled)
		sound.play(soundLevel * volumeScale);
	}
	
	/**
	 * The volume is 0.3 × volumeScale × 2. For example, volumeScale 1.5 gives 0.9, and volumeScale
	 * above about 1.67 exceeds 1.
	 */
	public static void playScoreSound(Sound sound, float volumeScale) {
		if (Settings.soundEnabled)
		sound.play(soundLevel * volumeScale * twof);
	}

	/**
	 * Both regions are cut from the background texture in load().
	 */
	public static TextureRegion audioOnRegion;
	public static TextureRegion audioOffRegion;
	
	
}
