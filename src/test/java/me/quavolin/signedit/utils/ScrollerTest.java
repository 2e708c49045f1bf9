/*
 * Checks Scroller frames directly. Codes set before a window's start are carried into the window,
 * a window wraps past the end of the text, format codes stay with their colour, and §r appears
 * where the codes drop to none.
 */
package me.quavolin.signedit.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScrollerTest
  {
    @Test
    public void CodesAreCarriedIntoEachFrameAndItWraps()
      {
        Scroller scroller = new Scroller("&aHi &bthere", 8, 2, '&');
        String[] frames = { "\u00a7aHi \u00a7bthere", "\u00a7ai \u00a7bthere ", "\u00a7a \u00a7bthere  ", "\u00a7bthere  \u00a7aH" };
        for (String frame : frames)
          {
            assertEquals(frame, scroller.next());
          }
        // "Hi there" plus two spaces is 10 characters long, so after frames 0 to 3, six more calls
        // bring the position back to 0.
        for (int i = 4; i < 10; i++)
          {
            scroller.next();
          }
        assertEquals(frames[0], scroller.next());
      }

    @Test
    public void ShortTextIsPaddedAndFormatsFollowTheColour()
      {
        Scroller scroller = new Scroller("Go &l&cX&o &", 8, 1, '&');
        assertEquals("Go \u00a7cX\u00a7c\u00a7o &  ", scroller.next());
        assertEquals("o \u00a7cX\u00a7c\u00a7o &  \u00a7rG", scroller.next());
      }
  }
