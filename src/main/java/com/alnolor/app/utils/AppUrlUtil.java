/*
 * Builds a signed query string from a ticket and a time. Ticket, timestamp and a random nonce are
 * sorted, joined and hashed with SHAUtil.encryptToSHA, then returned as signature, timestamp and
 * nonce parameters.
 */
package com.alnolor.app.utils;

import java.security.SecureRandom;
import java.util.Arrays;

public class AppUrlUtil {
	private static final SecureRandom RANDOM = new SecureRandom();
	public static String getAppSecyrityParam(String ticket, long systime){
		
        String timestamp = String.valueOf(systime);
        String nonce = String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));

        String[] arrays = {ticket, timestamp, nonce};
        // Sorting fixes the join order. For example, ticket "abc", systime 42 and nonce 7 join as
        // "427abc", since digits sort before letters.
        Arrays.sort(arrays);

        StringBuffer s = new StringBuffer();
        for (String p:arrays ) {
        	s.append(p);
        }
        
        String sigStringNew = SHAUtil.encryptToSHA(s.toString());
        s.delete(0, s.length());
        s.append("signature=").append(sigStringNew);
        s.append("&timestamp=").append(timestamp);
        s.append("&nonce=").append(nonce);
        
        return s.toString();
	}
	
}
