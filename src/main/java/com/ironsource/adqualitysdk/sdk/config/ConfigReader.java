package com.ironsource.adqualitysdk.sdk.config;

import android.graphics.Color;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

public final class ConfigReader
  extends BaseConfig
{
  private static int[] cipherKey = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  private static int flowCounter = 1;
  private static int flowIndex;
  
  public ConfigReader(ConfigProvider paramConfigProvider)
  {
    setConfigProvider(paramConfigProvider);
  }
  
  // Decrypts an obfuscated string, two ints per block.
  private static String decode(int[] paramArrayOfInt, int paramInt)
  {
    synchronized (BlockCipher.lock)
    {
      char[] arrayOfChar1 = new char[4];
      char[] arrayOfChar2 = new char[paramArrayOfInt.length << 1];
      int[] arrayOfInt = (int[])cipherKey.clone();
      BlockCipher.index = 0;
      for (;;)
      {
        int i = BlockCipher.index;
        if (i >= paramArrayOfInt.length) {
          break;
        }
        int j = paramArrayOfInt[i];
        arrayOfChar1[0] = ((char)(j >> 16));
        arrayOfChar1[1] = ((char)j);
        j = paramArrayOfInt[(i + 1)];
        arrayOfChar1[2] = ((char)(j >> 16));
        arrayOfChar1[3] = ((char)paramArrayOfInt[(i + 1)]);
        BlockCipher.left = arrayOfChar1[0] << 16 | arrayOfChar1[1];
        BlockCipher.right = arrayOfChar1[2] << 16 | arrayOfChar1[3];
        BlockCipher.mixKey(arrayOfInt);
        i = 0;
        while (i < 16)
        {
          int k = BlockCipher.feistel(BlockCipher.left ^= arrayOfInt[i]) ^ BlockCipher.right;
          j = BlockCipher.left;
          BlockCipher.left = k;
          BlockCipher.right = j;
          i += 1;
        }
        i = BlockCipher.left;
        BlockCipher.left = BlockCipher.right;
        BlockCipher.right = i;
        BlockCipher.right ^= arrayOfInt[16];
        BlockCipher.left ^= arrayOfInt[17];
        arrayOfChar1[0] = ((char)(BlockCipher.left >>> 16));
        arrayOfChar1[1] = ((char)BlockCipher.left);
        arrayOfChar1[2] = ((char)(BlockCipher.right >>> 16));
        arrayOfChar1[3] = ((char)BlockCipher.right);
        BlockCipher.mixKey(arrayOfInt);
        i = BlockCipher.index;
        arrayOfChar2[(i << 1)] = arrayOfChar1[0];
        arrayOfChar2[((i << 1) + 1)] = arrayOfChar1[1];
        arrayOfChar2[((i << 1) + 2)] = arrayOfChar1[2];
        arrayOfChar2[((i << 1) + 3)] = arrayOfChar1[3];
        BlockCipher.index = i + 2;
      }
      return new String(arrayOfChar2, 0, paramInt);
    }
  }
  
  public final int getCode()
  {
    int i = flowCounter + 83;
    flowIndex = i % 128;
    int j;
    if ((i % 2 != 0 ? 10 : 58) != 10)
    {
      j = getProvider().getCode();
    }
    else
    {
      j = getProvider().getCode();
      int k = 88 / 0;
    }
    int m = flowCounter + 121;
    flowIndex = m % 128;
    if ((m % 2 != 0 ? 72 : 44) != 44) {
      throw null;
    }
    return j;
  }
  
  public final List<String> getNames()
  {
    int i = flowIndex + 53;
    flowCounter = i % 128;
    if ((i % 2 == 0 ? 1 : 0) != 0)
    {
      getProvider().getNames();
      throw null;
    }
    return getProvider().getNames();
  }
  
  public final boolean isAllowed()
  {
    int i = flowCounter + 3;
    flowIndex = i % 128;
    int j = i % 2;
    int k = 0;
    JSONObject localJSONObject;
    String str;
    if ((j != 0 ? 0 : 1) != 1)
    {
      localJSONObject = getConfig();
      str = decode(new int[] { -1309122000, -746776554 }, KeyEvent.getDeadChar(1, 1) * 5);
    }
    else
    {
      localJSONObject = getConfig();
      str = decode(new int[] { -1309122000, -746776554 }, KeyEvent.getDeadChar(0, 0) + 4);
    }
    boolean bool = localJSONObject.optBoolean(str.intern(), true);
    int m = flowIndex + 31;
    flowCounter = m % 128;
    if ((m % 2 != 0 ? 1 : k) != 1) {
      throw null;
    }
    return bool;
  }
  
  public final int getLevel()
  {
    int i = flowCounter + 89;
    flowIndex = i % 128;
    if ((i % 2 != 0 ? 47 : 57) != 57)
    {
      getProvider().getLevel();
      throw null;
    }
    int j = getProvider().getLevel();
    int k = flowIndex + 83;
    flowCounter = k % 128;
    int m = k % 2;
    return j;
  }
  
  public final List<String> getStrings()
  {
    int i = flowIndex + 117;
    flowCounter = i % 128;
    List<String> localList;
    if ((i % 2 == 0 ? 1 : 0) != 1)
    {
      localList = getProvider().getStrings();
    }
    else
    {
      localList = getProvider().getStrings();
      int j = 11 / 0;
    }
    return localList;
  }
  
  public final boolean isEnabled()
  {
    int i = flowCounter + 13;
    flowIndex = i % 128;
    int j = i % 2;
    boolean bool = getConfig().optBoolean(decode(new int[] { 34093297, -1823142143 }, Color.alpha(0) + 4).intern(), true);
    int k = flowCounter + 71;
    flowIndex = k % 128;
    if ((k % 2 == 0 ? 0 : 1) != 0) {
      int m = 4 / 0;
    }
    return bool;
  }
}
