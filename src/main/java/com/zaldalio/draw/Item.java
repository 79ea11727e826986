/*
 * A plain value holder for a value, a label, an optional titleId and a maxCount that defaults to
 * 9. Its three constructors each fill a different subset of these fields.
 */
package com.zaldalio.draw;

public class Item {
   public int value;
   public int titleId;
   public String label;
   public int maxCount = 9;

   public Item(int titleId, int value, String label) {
      this.titleId = titleId;
      this.value = value;
      this.label = label;
   }

   /**
    * Leaves titleId at 0 and maxCount at its default of 9.
    */
   public Item(int value, String label) {
      this.value = value;
      this.label = label;
   }

   /**
    * titleId stays 0.
    */
   public Item(int value, String label, int maxCount) {
      this.value = value;
      this.maxCount = maxCount;
      this.label = label;
   }
   
   
}
