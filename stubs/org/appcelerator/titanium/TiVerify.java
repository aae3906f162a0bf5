// Stand-in for the framework's asset decryption: it cannot decrypt, and hands back the range as it is.
package org.appcelerator.titanium;

import java.util.Arrays;

public final class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
