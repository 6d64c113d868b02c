/*
 * A runner rather than an assertion test. It starts the game as the tests do, prints the server
 * address, latest toast, dialog title and page URL, and saves a PNG of the window.
 */
package com.melvetra.main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// 启动：mvn -q test -Dtest=Launch
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends Shell {

	@Test
	public void launch() throws Exception {
		MainActivity activity = startGame();
		System.out.println("游戏服务器: " + Constant.BASE_URL);
		System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
		System.out.println("对话框: " + shadowOf(dialog()).getTitle());
		System.out.println("游戏页面: " + gameUrl());
		View screen = activity.getWindow().getDecorView();
		// NATIVE graphics mode makes draw produce real pixels. The decor view must already be laid
		// out, or its size is 0 and createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative, so target is resolved from the working directory, which is the
		// project root under Maven.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("画面: target/screen.png");
	}
}
