// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk:mapbox-android-sdk), whose native OpenGL
// renderer cannot load here: a style expression as a small tree of an operator and its arguments.
// evaluate() is the stand-in's own: it does the renderer's part for the operators that filters use.
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

import java.util.Objects;

public class Expression {

    private final String operator;
    private final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(Object value) {
        return new Expression("literal", value);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression concat(Expression... input) {
        return new Expression("concat", (Object[]) input);
    }

    /**
     * Only this static form exists here; an Expression's own toString() is Object's, not the SDK's
     * bracketed text of the expression.
     */
    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    public static Expression eq(Expression compareOne, Expression compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    /** ["match", input, label, output, ..., defaultOutput], as the SDK writes it. */
    public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
        Object[] arguments = new Object[stops.length * 2 + 2];
        arguments[0] = input;
        for (int i = 0; i < stops.length; i++) {
            arguments[1 + 2 * i] = literal(stops[i].input);
            arguments[2 + 2 * i] = literal(stops[i].output);
        }
        arguments[arguments.length - 1] = defaultOutput;
        return new Expression("match", arguments);
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    /** The value for a feature: a String, Boolean, Double or null (a missing property). */
    public Object evaluate(Feature feature) {
        switch (operator) {
            case "literal":
                return arguments[0] instanceof Number ? ((Number) arguments[0]).doubleValue() : arguments[0];
            case "get": {
                JsonElement property = feature.getProperty((String) arg(0).evaluate(feature));
                if (property == null || !property.isJsonPrimitive()) {
                    return null;
                }
                JsonPrimitive primitive = property.getAsJsonPrimitive();
                return primitive.isBoolean() ? primitive.getAsBoolean()
                        : primitive.isNumber() ? primitive.getAsDouble() : primitive.getAsString();
            }
            case "==":
                return Objects.equals(arg(0).evaluate(feature), arg(1).evaluate(feature));
            case "to-string": {
                Object value = arg(0).evaluate(feature);
                return value == null ? "" : String.valueOf(value);
            }
            case "concat": {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < arguments.length; i++) {
                    builder.append(arg(i).evaluate(feature));
                }
                return builder.toString();
            }
            default:
                throw new UnsupportedOperationException("The stand-in does not evaluate " + operator);
        }
    }

    private Expression arg(int index) {
        return (Expression) arguments[index];
    }

    public static class Stop {
        private final Object input;
        private final Object output;

        Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
