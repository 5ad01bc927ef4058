/*
 * Extends MatcherOutParams with a uvt byte array and chained setters. These include setters for
 * the base user ID and match result, which the base class otherwise sets only through
 * constructors.
 */
package com.dorrotro.android.client.asm.sdk;

import java.util.List;

public class UVTMatcherOutParams extends IMatcher.MatcherOutParams{

    public byte[] uvt;
    public UVTMatcherOutParams(IMatcher.RESULT match_result, byte[] userid, List<IMatcher.Extension> exts, byte[] uvt)
    {
        super(match_result, userid, exts);
        this.uvt = uvt;

    }
    /**
     * Leaves all fields null so the object can be assembled through the setters.
     */
    public UVTMatcherOutParams(){}
    public byte[] getUVT()
    {
        return this.uvt;
    }

    public UVTMatcherOutParams setUVT(byte[] uvt) {this.uvt = uvt; return this;}
    public UVTMatcherOutParams setUserID(byte[] userId) { this.m_UserID = userId; return this;};
    public UVTMatcherOutParams setMatchResult(IMatcher.RESULT result) { this.m_MatchResult = result; return this;};




}
