/*
 * Reads settings through the ConfigProvider passed to the constructor. The int and list getters
 * forward to that provider, while the two boolean checks look up a key in the JSONObject from
 * getConfig(), with the key's name rebuilt at call time by decode. decode runs a 16-round Feistel
 * pass over packed chars and keeps its working state in BlockCipher's static fields under
 * BlockCipher.lock. Every public method also updates the static flowCounter and flowIndex modulo
 * 128 and uses their parity to pick a branch.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.graphics.Color;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

public final class ConfigReader
  extends BaseConfig
{
  /**
   * Base key for decode; each call works on a clone, so whatever mixKey does to its argument never
   * reaches this array.
   */
  private static int[] cipherKey = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  private static int flowCounter = 1;
  private static int flowIndex;
  
  public ConfigReader(ConfigProvider provider)
  {
    setConfigProvider(provider);
  }
  
  // Decrypts an obfuscated string, two ints per block.
  private static String decode(int[] blocks, int length)
  {
    // BlockCipher.index, left and right are static, so the lock keeps two decodes from overwriting
    // each other's round state.
    synchronized (BlockCipher.lock)
    {
      char[] block = new char[4];
      // Each int holds two 16-bit chars, so n ints yield 2n chars; for example, two ints give four
      // chars, which are trimmed to length at the end.
      char[] decoded = new char[blocks.length << 1];
      int[] key = cipherKey.clone();
      BlockCipher.index = 0;
      for (;;)
      {
        int i = BlockCipher.index;
        if (i >= blocks.length) {
          break;
        }
        int j = blocks[i];
        block[0] = ((char)(j >> 16));
        block[1] = ((char)j);
        j = blocks[(i + 1)];
        block[2] = ((char)(j >> 16));
        block[3] = ((char)blocks[(i + 1)]);
        // Repacks the four chars into two 32-bit halves equal to the original pair of ints.
        BlockCipher.left = block[0] << 16 | block[1];
        BlockCipher.right = block[2] << 16 | block[3];
        BlockCipher.mixKey(key);
        i = 0;
        while (i < 16)
        {
          // Each round XORs the left half with round key key[i], passes it through feistel, mixes
          // in the right half and swaps the halves.
          int k = BlockCipher.feistel(BlockCipher.left ^= key[i]) ^ BlockCipher.right;
          j = BlockCipher.left;
          BlockCipher.left = k;
          BlockCipher.right = j;
          i += 1;
        }
        // Undoes the last swap, then whitens the halves with the two remaining subkeys, key[16]
        // and key[17].
        i = BlockCipher.left;
        BlockCipher.left = BlockCipher.right;
        BlockCipher.right = i;
        BlockCipher.right ^= key[16];
        BlockCipher.left ^= key[17];
        block[0] = ((char)(BlockCipher.left >>> 16));
        block[1] = ((char)BlockCipher.left);
        block[2] = ((char)(BlockCipher.right >>> 16));
        block[3] = ((char)BlockCipher.right);
        BlockCipher.mixKey(key);
        i = BlockCipher.index;
        decoded[(i << 1)] = block[0];
        decoded[((i << 1) + 1)] = block[1];
        decoded[((i << 1) + 2)] = block[2];
        decoded[((i << 1) + 3)] = block[3];
        // Steps two ints per block, writing four chars starting at twice the int index.
        BlockCipher.index = i + 2;
      }
      // length can drop trailing chars from the last block; a length above 2n would throw.
      return new String(decoded, 0, length);
    }
  }
  
  public final int getCode()
  {
    int i = flowCounter + 83;
    flowIndex = i % 128;
    int code;
    if ((i % 2 != 0 ? 10 : 58) != 10)
    {
      code = getProvider().getCode();
    }
    else
    {
      code = getProvider().getCode();
      int k = 88 / 0;
    }
    int m = flowCounter + 121;
    flowIndex = m % 128;
    if ((m % 2 != 0 ? 72 : 44) != 44) {
      throw null;
    }
    return code;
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
    JSONObject config;
    String name;
    if ((j != 0 ? 0 : 1) != 1)
    {
      config = getConfig();
      name = decode(new int[] { -1309122000, -746776554 }, KeyEvent.getDeadChar(1, 1) * 5);
    }
    else
    {
      config = getConfig();
      name = decode(new int[] { -1309122000, -746776554 }, KeyEvent.getDeadChar(0, 0) + 4);
    }
    // A missing key counts as allowed, because the default is true.
    boolean allowed = config.optBoolean(name.intern(), true);
    int m = flowIndex + 31;
    flowCounter = m % 128;
    if ((m % 2 != 0 ? 1 : k) != 1) {
      throw null;
    }
    return allowed;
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
    int level = getProvider().getLevel();
    int k = flowIndex + 83;
    flowCounter = k % 128;
    return level;
  }
  
  public final List<String> getStrings()
  {
    int i = flowIndex + 117;
    flowCounter = i % 128;
    List<String> strings;
    if ((i % 2 == 0 ? 1 : 0) != 1)
    {
      strings = getProvider().getStrings();
    }
    else
    {
      strings = getProvider().getStrings();
      int j = 11 / 0;
    }
    return strings;
  }
  
  public final boolean isEnabled()
  {
    int i = flowCounter + 13;
    flowIndex = i % 128;
    // Color.alpha(0) is 0, so four chars are decoded; as in isAllowed, a missing key yields true.
    boolean enabled = getConfig().optBoolean(decode(new int[] { 34093297, -1823142143 }, Color.alpha(0) + 4).intern(), true);
    int k = flowCounter + 71;
    flowIndex = k % 128;
    if ((k % 2 == 0 ? 0 : 1) != 0) {
      int m = 4 / 0;
    }
    return enabled;
  }
}
