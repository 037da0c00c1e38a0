// Backend stand-in for the tests and the README's start (not the real service): one route's handler.
package backend;

public interface Route {
    Response handle(Request request) throws Exception;
}
