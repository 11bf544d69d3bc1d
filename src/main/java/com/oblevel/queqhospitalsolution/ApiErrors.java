/*
 * The base class's private constructor means only classes nested in ApiErrors can extend it. Each
 * of the three subclasses keeps its own message field and overrides getMessage to return it,
 * because the inherited Exception message is left null.
 */
package com.oblevel.queqhospitalsolution;

public abstract class ApiErrors extends Exception {

  private ApiErrors() {
  }

  public static final class TokenInvalidException extends ApiErrors {

    private final String message;

    public TokenInvalidException(String message) {
      this.message = message;
    }

    @Override
    public String getMessage() {
      return message;
    }
  }

  public static final class SessionConflictException extends ApiErrors {

    private final String message;

    public SessionConflictException(String message, String code) {
      this.message = message;
    }

    @Override
    public String getMessage() {
      return message;
    }
  }

  public static final class ApiResultException extends ApiErrors {

    private final String message;

    public ApiResultException(String message) {
      this.message = message;
    }

    @Override
    public String getMessage() {
      return message;
    }
  }
}
