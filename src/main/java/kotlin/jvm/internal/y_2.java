package kotlin.jvm.internal;

import kotlin.Metadata;
import kotlin.SinceKotlin;

@Metadata(
   mv = {1, 4, 0},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u0007\n\u0002\b\f\n\u0002\u0010\b\n\u0002\b\u000f\b\u00c0\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001d\u0010\u000bJ\u0006\u0010\u0003\u001a\u00020\u0002J\u0006\u0010\u0004\u001a\u00020\u0002J\u0006\u0010\u0005\u001a\u00020\u0002J\u0006\u0010\u0006\u001a\u00020\u0002J\u0006\u0010\u0007\u001a\u00020\u0002R\u001c\u0010\f\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\b\u0010\t\u0012\u0004\b\n\u0010\u000bR\u001c\u0010\u000e\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0003\u0010\t\u0012\u0004\b\r\u0010\u000bR\u001c\u0010\u0012\u001a\u00020\u000f8\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0007\u0010\u0010\u0012\u0004\b\u0011\u0010\u000bR\u001c\u0010\u0014\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0006\u0010\t\u0012\u0004\b\u0013\u0010\u000bR\u001c\u0010\u0016\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0004\u0010\t\u0012\u0004\b\u0015\u0010\u000bR\u001c\u0010\u0019\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0017\u0010\t\u0012\u0004\b\u0018\u0010\u000bR\u001c\u0010\u001c\u001a\u00020\u000f8\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u001a\u0010\u0010\u0012\u0004\b\u001b\u0010\u000b\u00a8\u0006\u001e"},
   d2 = {"Lkotlin/jvm/internal/y;", "", "", "c", "a", "i", "e", "g", "b", "F", "getMAX_VALUE$annotations", "()V", "MAX_VALUE", "getPOSITIVE_INFINITY$annotations", "POSITIVE_INFINITY", "", "I", "getSIZE_BITS$annotations", "SIZE_BITS", "getNaN$annotations", "NaN", "getMIN_VALUE$annotations", "MIN_VALUE", "d", "getNEGATIVE_INFINITY$annotations", "NEGATIVE_INFINITY", "f", "getSIZE_BYTES$annotations", "SIZE_BYTES", "<init>", "kotlin-stdlib"}
)
public final class y_2 {
   public static final float a = 1.4E-45F;
   public static final float b = 3.4028235E38F;
   public static final float c = Float.POSITIVE_INFINITY;
   public static final float d = Float.NEGATIVE_INFINITY;
   public static final float e = Float.NaN;
   public static final int f = 4;
   public static final int g = 32;
   public static final y_2 h = new y_2();

   private y_2() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void b() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void d() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void f() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void h() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void j() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void k() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void l() {
   }

   public final float a() {
      return b;
   }

   public final float c() {
      return a;
   }

   public final float e() {
      return d;
   }

   public final float g() {
      return e;
   }

   public final float i() {
      return c;
   }
}
