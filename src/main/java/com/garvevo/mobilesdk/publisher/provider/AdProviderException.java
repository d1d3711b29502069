/*
 * Carries a provider failure, with an optional message and cause, to AdProviderListener.onError as
 * a MediationException.
 */
package com.garvevo.mobilesdk.publisher.provider;

import com.garvevo.mobilesdk.publisher.MediationException;

public class AdProviderException extends MediationException
{
   public AdProviderException()
   {
      super();
   }

   public AdProviderException(String message, Throwable throwable)
   {
      super(message, throwable);
   }

   public AdProviderException(Throwable throwable)
   {
      super(throwable);
   }

}
