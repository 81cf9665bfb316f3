package com.apkfuns.logutils.parser;

import com.apkfuns.logutils.Parser;

import java.lang.ref.Reference;

/** Prints a Reference and what it still refers to. */
public class ReferenceParse implements Parser<Reference> {

    public Class<Reference> parseClassType() {
        return Reference.class;
    }

    public String parseString(Reference reference) {
        return reference.getClass().getName() + " {" + reference.get() + "}";
    }
}
