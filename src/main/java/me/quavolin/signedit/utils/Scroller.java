/*
 * Turns a message with colour codes into a looping marquee. The constructor splits the message
 * into its visible characters and records, for each one, the § codes in effect there, then pads
 * the text with spaces. Each next() call cuts a window of width characters from the current
 * position, wrapping round the text. It puts codes back only where they change, then moves the
 * position one character on.
 */
package me.quavolin.signedit.utils;

import java.util.ArrayList;
import java.util.List;

public class Scroller
  {
    private String text;
    private List<String> codes;
    private int width;
    private int position;

    public Scroller(String message, int width, int spaceBetween, char colourChar)
      {
        StringBuilder text = new StringBuilder();
        this.codes = new ArrayList<String>();
        this.width = width;
        String code = "";

        // Keep the visible characters, each with the colour and format codes in effect at it
        for (int i = 0; i < message.length(); i++)
          {
            char c = Character.toLowerCase(i + 1 < message.length() ? message.charAt(i + 1) : ' ');
            if ((message.charAt(i) == colourChar) && ("0123456789abcdefklmnor".indexOf(c) >= 0))
              {
                // A format code (k to o) adds to the codes already in effect, while a colour or r
                // replaces them, so in "&l&cX" the X gets "§c" alone.
                code = ("klmno".indexOf(c) >= 0 ? code : "") + '\u00a7' + c;
                i++;
              }
            else
              {
                text.append(message.charAt(i));
                this.codes.add(code);
              }
          }
        // Appends at least spaceBetween spaces, and more until the text is width long, so no
        // window shows a character twice.
        for (int i = 0; (i < spaceBetween) || (text.length() < width); i++)
          {
            text.append(' ');
            this.codes.add(code);
          }
        this.text = text.toString();
      }

    public String next()
      {
        StringBuilder frame = new StringBuilder();
        String last = null;
        for (int i = 0; i < this.width; i++)
          {
            int at = (this.position + i) % this.text.length();
            if (!this.codes.get(at).equals(last))
              {
                last = this.codes.get(at);
                // Where the codes drop to none partway through a frame, §r clears the earlier
                // ones, but at the first character nothing is needed.
                frame.append((last.isEmpty() && (i > 0)) ? "\u00a7r" : last);
              }
            frame.append(this.text.charAt(at));
          }
        this.position = (this.position + 1) % this.text.length();
        return frame.toString();
      }
  }
