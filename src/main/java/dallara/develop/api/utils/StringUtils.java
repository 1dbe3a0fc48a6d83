/*
 * Formats text for console output: it expands '&' colour codes, fills placeholders, and groups
 * digits with commas.
 */
package dallara.develop.api.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;

public class StringUtils {
  public static String color(String text) {
    if(text==null) return null;
    return ChatColor.translateAlternateColorCodes('&', text);
  }

  public static void logEnable(String text) {
    log("&7[&dDallaraAPI&7] &7[&a+&7] " + text);
  }

  public static void logDisable(String text) {
    log("&7[&dDallaraAPI&7] &7[&c-&7] " + text);
  }

  public static void log(String text) {
    System.out.println(StringUtils.color(text));
  }
    
  /**
   * Each "$i" takes the next rep value with backslashes removed: format("a$ib$i", 1, 2) gives
   * "a1b2". Fewer values than placeholders throws.
   */
  public static String format(String line,Object... rep) {
    if(line==null) return null;
    int k = 0;
    String outline = "";
    while(true){
      int index = line.indexOf("$i");

      if(index==-1) break;
      outline += line.substring(0, index) + (rep[k++]+"").replace("\\","");
      line = line.substring(index+2,line.length());
    }
    return StringUtils.color(outline + line);
  }
  
  public static String formating(String line,String... args){
    return formating(line,true,args);
  }
    
  /**
   * args are target and replacement pairs applied in order. An odd length throws on the last
   * target.
   */
  public static String formating(String line,boolean color,String[] args){
    int i = 0;
    while(i < args.length){
      line = line.replace(args[i], args[i+1]+"");
      i+=2;
    }
    if(color) line = color(line);
    return line;
  }

  public static List<String> formating(List<String> list,String... args){
    return formating(list,true,args);
  }
    
  public static List<String> formating(List<String> list,boolean color,String... args){
    String line = String.join("\n", list);
    // split drops trailing empty strings, so the "§r" marker keeps a final blank line from
    // disappearing.
    if(line.endsWith("\n")) line+="§r";
    line = formating(line,color,args);
    list = new ArrayList<>(Arrays.asList(line.split("\n")));
    return list;
  }

  /**
   * Works on the absolute remainder so signs stay correct: -1234567 gives groups 567 and 234, then
   * -1, producing "-1,234,567".
   */
  public static String number(long t) {
    String line = "";
    while(t>=1000 || t<=-1000) {
      line = "," + str(Math.abs(t % 1000), 3) + line;
      t /= 1000;
    }
    return t + line;
  }

  private static String str(long count,int fill) {
    String line = count + "";
    while(line.length() < fill) line = '0' + line;
    return line;
  }
}
