/*
 * Builds six callbacks once, in the static initializer, each wrapping one of this package's
 * INSTANCE singletons in a W.d_2 with its own integer key and false. The fields are private and
 * assigned only there, so each getter returns the same object for the life of the class. Two
 * fields hold two-argument e_2 callbacks and four hold three-argument X2.f_2 ones.
 */
package com.fenvoro.app.ui.order;

import X2.e_2;

public final class ComposableSingletons$CheckoutScreenKt {

   public static final ComposableSingletons$CheckoutScreenKt INSTANCE = new ComposableSingletons$CheckoutScreenKt();
   private static e_2 backIconLambda;
   private static X2.f_2 editIconLambda;
   private static X2.f_2 removeIconLambda;
   private static X2.f_2 confirmAndPayLambda;
   private static X2.f_2 backTextLambda;
   private static e_2 confirmOrderLambda;


   static {
      // Each key is assigned just before its wrapper is built, so moving a line would pair a
      // singleton with the wrong key.
      int key = 1740711593;
      BackIconLambda backIcon = BackIconLambda.INSTANCE;
      backIconLambda = new W.d_2(key, backIcon, false);
      key = -1531924340;
      EditIconLambda editIcon = EditIconLambda.INSTANCE;
      editIconLambda = new W.d_2(key, editIcon, false);
      key = -996891901;
      RemoveIconLambda removeIcon = RemoveIconLambda.INSTANCE;
      removeIconLambda = new W.d_2(key, removeIcon, false);
      key = 57530570;
      ConfirmAndPayLambda confirmAndPay = ConfirmAndPayLambda.INSTANCE;
      confirmAndPayLambda = new W.d_2(key, confirmAndPay, false);
      key = -487342004;
      BackTextLambda backText = BackTextLambda.INSTANCE;
      backTextLambda = new W.d_2(key, backText, false);
      key = -173486191;
      ConfirmOrderTextLambda confirmOrderText = ConfirmOrderTextLambda.INSTANCE;
      confirmOrderLambda = new W.d_2(key, confirmOrderText, false);
   }

   /**
    * The digits in each getter's name match the key its field was built with; when changing a key,
    * keep the getter name in step.
    */
   public final X2.f_2 getLambda$_1531924340$app_release() {
      return editIconLambda;
   }

   public final e_2 getLambda$_173486191$app_release() {
      return confirmOrderLambda;
   }

   public final X2.f_2 getLambda$_487342004$app_release() {
      return backTextLambda;
   }

   public final X2.f_2 getLambda$_996891901$app_release() {
      return removeIconLambda;
   }

   public final e_2 getLambda$1740711593$app_release() {
      return backIconLambda;
   }

   public final X2.f_2 getLambda$57530570$app_release() {
      return confirmAndPayLambda;
   }
}
