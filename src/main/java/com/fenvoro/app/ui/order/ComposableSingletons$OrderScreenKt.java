/*
 * Builds five shared callbacks in the static initializer, wrapping each package singleton in a
 * W.d_2 with a fixed integer key and false, and keeps them in private static fields that only the
 * getters read. Four are two-argument e_2 callbacks; the skeleton one is a four-argument g_2 that
 * takes a scope and an item index. Every getter returns the same object on every call.
 */
package com.fenvoro.app.ui.order;

import X2.e_2;
import X2.g_2;

public final class ComposableSingletons$OrderScreenKt {

   public static final ComposableSingletons$OrderScreenKt INSTANCE = new ComposableSingletons$OrderScreenKt();
   private static e_2 searchHintLambda;
   private static e_2 searchIconLambda;
   private static e_2 clearSearchIconLambda;
   private static e_2 allCategoriesIconLambda;
   private static g_2 skeletonItemLambda;


   static {
      // The key set just before each constructor call is the one that wrapper keeps, and the
      // digits in the matching getter name repeat it.
      int key = 399360452;
      SearchHintTextLambda searchHint = SearchHintTextLambda.INSTANCE;
      searchHintLambda = new W.d_2(key, searchHint, false);
      key = 1871639045;
      SearchIconLambda searchIcon = SearchIconLambda.INSTANCE;
      searchIconLambda = new W.d_2(key, searchIcon, false);
      key = -1869127106;
      ClearSearchIconLambda clearSearchIcon = ClearSearchIconLambda.INSTANCE;
      clearSearchIconLambda = new W.d_2(key, clearSearchIcon, false);
      key = -393325779;
      AllCategoriesIconLambda allCategoriesIcon = AllCategoriesIconLambda.INSTANCE;
      allCategoriesIconLambda = new W.d_2(key, allCategoriesIcon, false);
      key = 1741772390;
      SkeletonItemLambda skeletonItem = SkeletonItemLambda.INSTANCE;
      skeletonItemLambda = new W.d_2(key, skeletonItem, false);
   }

   public final e_2 getLambda$_1869127106$app_release() {
      return clearSearchIconLambda;
   }

   public final e_2 getLambda$_393325779$app_release() {
      return allCategoriesIconLambda;
   }

   /**
    * This is the only getter here returning a g_2; the others all return e_2 fields.
    */
   public final g_2 getLambda$1741772390$app_release() {
      return skeletonItemLambda;
   }

   public final e_2 getLambda$1871639045$app_release() {
      return searchIconLambda;
   }

   public final e_2 getLambda$399360452$app_release() {
      return searchHintLambda;
   }
}
