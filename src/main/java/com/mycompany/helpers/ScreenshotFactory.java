/*
 * Captures the whole frame buffer, reverses its row order and writes it as a PNG to the path the
 * share intent attaches. Any exception is caught and ignored, so the caller carries on even if no
 * file was written.
 */
package com.mycompany.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.ByteBuffer;

public class ScreenshotFactory 
{
    public static void saveScreenshot() 
    {
    	
        try 
        {
            FileHandle file = new FileHandle(Gdx.files.getExternalStoragePath() + ".MagicCircles" + "/screenshot.png");
            Pixmap pixmap = ScreenshotFactory.getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
            PixmapIO.writePNG(file, pixmap);
            pixmap.dispose();
        } catch (Exception e) { }

    }
    
    private static Pixmap getScreenshot(int x, int y, int w, int h, boolean flipY)
    {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);
 
        if(flipY) 
        {
            // Reverse the row order in place, since the frame buffer is read bottom-up
            ByteBuffer pixels = pixmap.getPixels();
            byte[] lines = new byte[w*h*4];           
            int numBytes = w * 4;

            for (int i = 0; i < h; i++) 
            {
                // Output row i comes from buffer row h-i-1, and each row is w*4 bytes. With h=3,
                // row 0 takes its bytes from offset 2*numBytes.
                pixels.position((h - i - 1) * numBytes);
                pixels.get(lines, i * numBytes, numBytes);
            }

            // clear() resets the position to zero, so put() overwrites the pixels from the start.
            pixels.clear();
            pixels.put(lines);
            return pixmap;
        } 
        else 
            return pixmap;
    }
}
